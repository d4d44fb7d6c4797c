/* Part of the backend replacement (see Backend): the endpoints of Part H, partners, venue and media. */
package backend;

final class PartnerEndpoints {
    private PartnerEndpoints() {
    }

    static void register(Backend backend) {
    }
}
