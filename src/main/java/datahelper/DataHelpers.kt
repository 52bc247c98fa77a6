package datahelper

import javax.inject.Inject
import javax.inject.Singleton

// The application holds these only so that the graph builds them at start; nothing is called on them.

@Singleton
class DataHelperB @Inject constructor()

@Singleton
class DataHelperC @Inject constructor()

@Singleton
class DataHelperD @Inject constructor()

@Singleton
class DataHelperE @Inject constructor()
