/* Part of the backend replacement (see Backend): the endpoints of Part A, account. */
package backend;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(Backend backend) {
    }
}
