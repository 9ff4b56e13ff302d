/*
 * Part of the stand-in for the app's server (see StubServer): the main screen's endpoints (hint, viewRedDot, historycount, userDevice/add, advertisement/list, knowledge/*).
 */
package stubserver;

final class MainApi {

    private MainApi() {
    }

    static void register(StubServer s) {
    }
}
