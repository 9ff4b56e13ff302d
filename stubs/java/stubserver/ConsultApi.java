/*
 * Part of the stand-in for the app's server (see StubServer): the consultation endpoints (patientask/*).
 */
package stubserver;

final class ConsultApi {

    private ConsultApi() {
    }

    static void register(StubServer s) {
    }
}
