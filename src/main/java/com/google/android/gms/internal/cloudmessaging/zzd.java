/*
 * Implements MessagingProvider with an empty constructor that takes a MessagingConfig.
 */
package com.google.android.gms.internal.cloudmessaging;

import messaging.MessagingConfig;
import messaging.MessagingProvider;

final class zzd implements MessagingProvider {
    zzd(MessagingConfig config) {}
}
