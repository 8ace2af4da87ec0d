package com.dalrilin.app;

public final class R {
  private R() {}

  public static final class color {
    public static int colorAccent = 0x7f060034;
    public static int colorPrimary = 0x7f060035;
    public static int colorPrimaryDark = 0x7f060036;
    public static int fondo = 0x7f060055;
    public static int ic_launcher_background = 0x7f06005a;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_background = 0x7f08008a;
    public static int ic_launcher_foreground = 0x7f08008b;
    public static int ic_stat_icon = 0x7f080090;
    public static int splash = 0x7f08009f;

    private drawable() {}
  }

  public static final class layout {
    public static int activity_main = 0x7f0c001c;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;
    public static int ic_launcher_foreground = 0x7f0d0001;
    public static int ic_launcher_round = 0x7f0d0002;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f0f001e;
    public static int custom_url_scheme = 0x7f0f0051;
    public static int gcm_defaultSenderId = 0x7f0f005e;
    public static int google_api_key = 0x7f0f0062;
    public static int google_app_id = 0x7f0f0063;
    public static int google_crash_reporting_api_key = 0x7f0f0064;
    public static int google_storage_bucket = 0x7f0f0065;
    public static int package_name = 0x7f0f006a;
    public static int project_id = 0x7f0f006b;
    public static int title_activity_main = 0x7f0f006e;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f100005;
    public static int AppTheme_NoActionBar = 0x7f100006;
    public static int AppTheme_NoActionBarLaunch = 0x7f100007;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f120001;
    public static int config = 0x7f120002;
    public static int data_extraction_rules = 0x7f120003;
    public static int file_paths = 0x7f120004;

    private xml() {}
  }
}
