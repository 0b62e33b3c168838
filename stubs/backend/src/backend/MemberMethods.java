package backend;

import backend.Backend.Handler;

import java.util.Map;

/** Members: registration, member list, outstanding and KYC upload (issue 6). */
final class MemberMethods {

    private MemberMethods() {
    }

    static void register(Map<String, Handler> methods) {
    }
}
