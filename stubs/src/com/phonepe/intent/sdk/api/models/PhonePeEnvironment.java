// Stand-in for the PhonePe payment SDK (com.phonepe.intent.sdk), a billing service.
package com.phonepe.intent.sdk.api.models;

public enum PhonePeEnvironment {
    RELEASE
}
