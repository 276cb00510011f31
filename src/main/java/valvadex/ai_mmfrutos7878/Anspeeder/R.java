package valvadex.ai_mmfrutos7878.Anspeeder;

public final class R {
    private R() {}

    public static final class anim {
        public static final int anitpolitica = 2130771980;
        public static final int slide_down = 2130772013;
        public static final int slide_up = 2130772014;

        private anim() {
        }
    }

    public static final class color {
        public static final int basebg = 2131034145;
        public static final int basebg_o = 2131034146;
        public static final int basebg_o_ventana = 2131034147;
        public static final int basebg_ventana = 2131034148;
        public static final int colorAccent = 2131034165;
        public static final int colorPrimary = 2131034166;
        public static final int colorPrimaryDark = 2131034167;
        public static final int grey_800 = 2131034225;
        public static final int ic_launcher_background = 2131034228;
        public static final int lg_800 = 2131034229;
        public static final int red_300 = 2131034891;
        public static final int red_500 = 2131034892;
        public static final int red_500_6 = 2131034893;
        public static final int red_700 = 2131034894;
        public static final int red_900 = 2131034895;
        public static final int red_a700 = 2131034896;
        public static final int tboton = 2131034909;
        public static final int tcolor = 2131034910;
        public static final int tcolor_54 = 2131034911;
        public static final int tcolor_o = 2131034912;
        public static final int tcolor_o_b3 = 2131034913;
        public static final int white6 = 2131034916;

        private color() {}
    }

    public static final class drawable {
        public static final int anspeeder = 2131165306;
        public static final int anspeeder_logo_512 = 2131165307;
        public static final int anspeeder_logo_512_n = 2131165308;
        public static final int baseline_get_app_24 = 2131165311;
        public static final int baseline_get_app_white_18 = 2131165312;
        public static final int baseline_get_app_white_20 = 2131165313;
        public static final int baseline_get_app_white_24 = 2131165314;
        public static final int baseline_get_app_white_36 = 2131165315;
        public static final int baseline_get_app_white_48 = 2131165316;
        public static final int baseline_palette_20 = 2131165317;
        public static final int baseline_palette_24 = 2131165318;
        public static final int baseline_palette_white_18 = 2131165319;
        public static final int baseline_palette_white_20 = 2131165320;
        public static final int baseline_palette_white_24 = 2131165321;
        public static final int baseline_palette_white_36 = 2131165322;
        public static final int baseline_palette_white_48 = 2131165323;
        public static final int baseline_schedule_24 = 2131165324;
        public static final int baseline_schedule_white_18 = 2131165325;
        public static final int baseline_schedule_white_20 = 2131165326;
        public static final int baseline_schedule_white_24 = 2131165327;
        public static final int baseline_schedule_white_36 = 2131165328;
        public static final int baseline_schedule_white_48 = 2131165329;
        public static final int baseline_share_24 = 2131165330;
        public static final int baseline_share_white_18 = 2131165331;
        public static final int baseline_share_white_20 = 2131165332;
        public static final int baseline_share_white_24 = 2131165333;
        public static final int baseline_share_white_36 = 2131165334;
        public static final int baseline_share_white_48 = 2131165335;
        public static final int custom_progressbar = 2131165363;
        public static final int ic_ancleaner = 2131165371;
        public static final int ic_anflasher = 2131165372;
        public static final int ic_launcher_background = 2131165377;
        public static final int ic_launcher_foreground = 2131165378;
        public static final int kmv = 2131165387;
        public static final int kmv_n = 2131165388;
        public static final int kmvcentrado = 2131165389;
        public static final int needle = 2131165449;
        public static final int needle_n = 2131165450;
        public static final int ripple = 2131165463;

        private drawable() {}
    }

    public static final class font {
        public static final int dotmatri = 2131230720;
        public static final int dotmbold = 2131230721;
        public static final int dsdigib = 2131230722;
        public static final int led7 = 2131230723;
        public static final int linebeam = 2131230724;
        public static final int open24displayst = 2131230725;
        public static final int thesignature = 2131230726;

        private font() {}
    }

    public static final class id {
        public static final int aceptar = 2131296304;
        public static final int adView = 2131296327;
        public static final int app1 = 2131296340;
        public static final int app2 = 2131296341;
        public static final int bloqueconfiguracion = 2131296355;
        public static final int bloquekmv = 2131296356;
        public static final int bloquepolitica = 2131296357;
        public static final int bpolitica = 2131296363;
        public static final int cabecera = 2131296370;
        public static final int caceptar = 2131296371;
        public static final int cada12 = 2131296373;
        public static final int cada24 = 2131296374;
        public static final int cada48 = 2131296375;
        public static final int cgo = 2131296384;
        public static final int ckmv = 2131296392;
        public static final int cnotificaciones = 2131296398;
        public static final int contenedor = 2131296404;
        public static final int cparcial = 2131296412;
        public static final int cparcialprogress = 2131296413;
        public static final int cpolitica = 2131296414;
        public static final int csino = 2131296416;
        public static final int desactivadas = 2131296429;
        public static final int desde = 2131296430;
        public static final int eti = 2131296465;
        public static final int go = 2131296488;
        public static final int iapps = 2131296501;
        public static final int ico1 = 2131296502;
        public static final int ico2 = 2131296503;
        public static final int icoshare = 2131296507;
        public static final int icoshedule = 2131296508;
        public static final int icotema = 2131296509;
        public static final int kmv = 2131296524;
        public static final int leyenda1 = 2131296530;
        public static final int leyenda2 = 2131296531;
        public static final int logo = 2131296538;
        public static final int needle = 2131296606;
        public static final int no = 2131296610;
        public static final int nombre1 = 2131296613;
        public static final int nombre2 = 2131296614;
        public static final int notificacionescada = 2131296618;
        public static final int ourapps = 2131296639;
        public static final int padre = 2131296644;
        public static final int parcial = 2131296646;
        public static final int progress = 2131296660;
        public static final int reminderimagenotileft = 2131296666;
        public static final int remindertext = 2131296667;
        public static final int remindertitle = 2131296668;
        public static final int si = 2131296706;
        public static final int tapp = 2131296753;
        public static final int tdes = 2131296754;
        public static final int tema = 2131296755;
        public static final int tnotificaciones = 2131296776;
        public static final int tparcial = 2131296781;
        public static final int tpolitica = 2131296782;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 2131492892;
        public static final int bloque_politica = 2131492894;
        public static final int configuracion = 2131492897;
        public static final int friapps = 2131492914;
        public static final int frmsg = 2131492915;
        public static final int frmsgnoti = 2131492916;
        public static final int reminder_layout_file = 2131492974;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_icon = 2131623936;
        public static final int ic_launcher = 2131623937;
        public static final int ic_launcher_foreground = 2131623938;
        public static final int ic_launcher_round = 2131623939;

        private mipmap() {}
    }

    public static final class string {
        public static final int AlPulsarContinuar = 2131755008;
        public static final int Attention = 2131755009;
        public static final int Desde2014 = 2131755010;
        public static final int NoHaSidoPosible = 2131755011;
        public static final int QuieresQueAnspeederTeAvise = 2131755012;
        public static final int UtilizarUnTemaOscuro = 2131755013;
        public static final int about = 2131755041;
        public static final int action_settings = 2131755042;
        public static final int admob_application_id = 2131755043;
        public static final int ancleaner = 2131755044;
        public static final int ancleaner_leyenda = 2131755045;
        public static final int ancleaner_store = 2131755046;
        public static final int anflasher = 2131755048;
        public static final int anflasher_leyenda = 2131755049;
        public static final int anflasher_store = 2131755050;
        public static final int app_icons = 2131755051;
        public static final int app_name = 2131755052;
        public static final int banner_ad_unit_id = 2131755054;
        public static final int calibrating = 2131755061;
        public static final int calibrating1 = 2131755062;
        public static final int calibrating2 = 2131755063;
        public static final int calibrating3 = 2131755064;
        public static final int close = 2131755069;
        public static final int confirm = 2131755088;
        public static final int done = 2131755090;
        public static final int exit = 2131755093;
        public static final int finish = 2131755100;
        public static final int finish2 = 2131755101;
        public static final int go = 2131755102;
        public static final int initializing = 2131755105;
        public static final int interstitial_ad_unit_id = 2131755106;
        public static final int km_view = 2131755108;
        public static final int later = 2131755109;
        public static final int needle_icon = 2131755213;
        public static final int no = 2131755214;
        public static final int notification_dialog_title = 2131755215;
        public static final int ok = 2131755226;
        public static final int optimizing = 2131755227;
        public static final int ourapps = 2131755228;
        public static final int radio = 2131755234;
        public static final int radio_option0 = 2131755235;
        public static final int radio_option1 = 2131755236;
        public static final int radio_option2 = 2131755237;
        public static final int radio_option3 = 2131755238;
        public static final int review = 2131755239;
        public static final int revieww = 2131755240;
        public static final int share = 2131755252;
        public static final int sharee = 2131755253;
        public static final int shareee = 2131755254;
        public static final int splash_delay = 2131755257;
        public static final int splash_screen = 2131755258;
        public static final int tiaw = 2131755260;
        public static final int time = 2131755261;
        public static final int upgrade_app = 2131755262;
        public static final int welcome = 2131755264;
        public static final int welcome1 = 2131755265;
        public static final int yes = 2131755266;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 2131820555;
        public static final int DialogAnimation = 2131820835;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;

        private xml() {}
    }
}
