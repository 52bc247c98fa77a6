/*
 * Empty class; the stats zzg constructor accepts an instance as its argument.
 */
package com.google.android.gms.internal.stats;

final class a_2 {}
