/*
 * Part of the stand-in for the app's server (see StubServer): the doctor endpoints (doctor/*, goods/telAskFee, patient/*).
 */
package stubserver;

final class DoctorApi {

    private DoctorApi() {
    }

    static void register(StubServer s) {
    }
}
