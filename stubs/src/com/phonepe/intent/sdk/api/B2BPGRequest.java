// Stand-in for the PhonePe payment SDK (com.phonepe.intent.sdk), a billing service.
// A payment request as prepared by the server (payload, checksum, API path); no request leaves the
// device, so its content is not read.
package com.phonepe.intent.sdk.api;

public class B2BPGRequest {

    B2BPGRequest() {
    }
}
