package a.a.a;

public final class Permissions {
  public static final class Permission {
    /**
     * Prefixed with the same package name as Config.PACKAGE_NAME.
     */
    public static final String C2D_MESSAGE = "testapp.com.sessionm.permission.C2D_MESSAGE";
  }
}
