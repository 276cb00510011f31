package valvadex.ai_mmfrutos7878.Anspeeder;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "valvadex.ai_sampleuser.Anspeeder";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 65;
  public static final String VERSION_NAME = "0.65";
}
