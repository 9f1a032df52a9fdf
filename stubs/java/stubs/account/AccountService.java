package stubs.account;

/**
 * Stand-in for the sign-in/account service behind LoginActivity, EditActivity and
 * PasswordActivity (the app's code has no client for it). One fixed demo account, kept in memory:
 * sign-in accepts only its e-mail and password, and it changes its name and password.
 */
public class AccountService {
    public static final int DEMO_ID = 1;
    public static final String DEMO_EMAIL = "demo@playweb.local";
    public static final String DEMO_PASSWORD = "demo1234";
    /** Loopback address: the picture never loads, so the header stays without it. */
    public static final String DEMO_IMAGE = "http://127.0.0.1:8765/images/demo.png";

    private static String password = DEMO_PASSWORD;
    private static String name = "Usuario Demo";

    public static class User {
        public final int id = DEMO_ID;
        public final String name = AccountService.name;
        public final String type = "email";
        public final String image = DEMO_IMAGE;
    }

    /** The demo account, or null when the e-mail or the password is not the demo account's. */
    public static synchronized User login(String email, String pass) {
        return DEMO_EMAIL.equalsIgnoreCase(email.trim()) && password.equals(pass) ? new User() : null;
    }

    /** False unless id is the demo account and oldPassword is its password. */
    public static synchronized boolean changePassword(int id, String oldPassword, String newPassword) {
        if (id != DEMO_ID || !password.equals(oldPassword)) return false;
        password = newPassword;
        return true;
    }

    public static synchronized boolean changeName(int id, String newName) {
        if (id != DEMO_ID || newName.trim().isEmpty()) return false;
        name = newName.trim();
        return true;
    }
}
