/*
 * Part of the stand-in for the app's server (see StubServer): the VIP endpoints (team/*, goods/viplist, order/*) and the agreement pages.
 */
package stubserver;

final class VipApi {

    private VipApi() {
    }

    static void register(StubServer s) {
    }
}
