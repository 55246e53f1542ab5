package testapp.com.sessionm;

/**
 * Compile-time constants: code that uses them inlines the values when compiled.
 */
public final class BuildConfig {
  public static final String PACKAGE_NAME = "testapp.com.sessionm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final boolean DEBUG = false;
}
