/*
 * Part of the stand-in for the app's server (see StubServer): the account endpoints (sms/sendcode, user/*, userThirdparty/login, feedback).
 */
package stubserver;

final class UserApi {

    private UserApi() {
    }

    static void register(StubServer s) {
    }
}
