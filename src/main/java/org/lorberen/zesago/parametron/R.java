package org.lorberen.zesago.parametron;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int btnCancel=0x7f070022;
        public static final int btnColorCancel=0x7f070008;
        public static final int btnColorOk=0x7f070007;
        public static final int btnColorPreview=0x7f070006;
        public static final int btnDoneEval=0x7f07000f;
        public static final int btnRecalc=0x7f07000e;
        public static final int btnTableClose=0x7f070027;
        public static final int eLinearLayout=0x7f07000d;
        public static final int eOutput=0x7f070010;
        public static final int editTableStep=0x7f07003e;
        public static final int editText1=0x7f070020;
        public static final int editText2=0x7f07001d;
        public static final int editUmax=0x7f07003b;
        public static final int editUmin=0x7f070038;
        public static final int editXmax=0x7f07002f;
        public static final int editXmin=0x7f07002c;
        public static final int editYmax=0x7f070035;
        public static final int editYmin=0x7f070032;
        public static final int explain=0x7f070009;
        public static final int fnList=0x7f07001a;
        public static final int graphBtn=0x7f070018;
        public static final int input=0x7f07000c;
        public static final int linearLayout1=0x7f07000a;
        public static final int linearLayout2=0x7f07001b;
        public static final int llTableButtons=0x7f070024;
        public static final int llTableStep=0x7f07003c;
        public static final int llUmax=0x7f070039;
        public static final int llUmin=0x7f070036;
        public static final int llXMax=0x7f07002d;
        public static final int llXMin=0x7f07002a;
        public static final int llYmax=0x7f070033;
        public static final int llYmin=0x7f070030;
        public static final int mainBtns=0x7f070015;
        public static final int mainBtns2=0x7f070012;
        public static final int menu_settings=0x7f070042;
        public static final int newFuncBtn=0x7f070016;
        public static final int numberTable=0x7f070026;
        public static final int okBtn=0x7f070021;
        public static final int quickEvalBtn=0x7f070014;
        public static final int reset=0x7f07003f;
        public static final int rlGrapher=0x7f070011;
        public static final int sbBlue=0x7f070005;
        public static final int sbGreen=0x7f070003;
        public static final int sbRed=0x7f070001;
        public static final int scrollContainer=0x7f070019;
        public static final int tableBtn=0x7f070013;
        public static final int tablerHorizScrollContainer=0x7f070025;
        public static final int tablerVertScrollContainer=0x7f070023;
        public static final int textTableStep=0x7f07003d;
        public static final int textUmax=0x7f07003a;
        public static final int textUmin=0x7f070037;
        public static final int textView1=0x7f07001f;
        public static final int textView2=0x7f07001c;
        public static final int textView3=0x7f07001e;
        public static final int textXmax=0x7f07002e;
        public static final int textXmin=0x7f07002b;
        public static final int textYmax=0x7f070034;
        public static final int textYmin=0x7f070031;
        public static final int tv1=0x7f07000b;
        public static final int tvBlue=0x7f070004;
        public static final int tvGreen=0x7f070002;
        public static final int tvRed=0x7f070000;
        public static final int windBtns=0x7f070028;
        public static final int windCancelBtn=0x7f070041;
        public static final int windOkBtn=0x7f070040;
        public static final int windowBtn=0x7f070017;
        public static final int windowScroll=0x7f070029;
    }
    public static final class layout {
        public static final int activity_color_chooser=0x7f030000;
        public static final int activity_evaluator=0x7f030001;
        public static final int activity_grapher=0x7f030002;
        public static final int activity_menu=0x7f030003;
        public static final int activity_new_function=0x7f030004;
        public static final int activity_tabler=0x7f030005;
        public static final int activity_window_setup=0x7f030006;
    }
    public static final class menu {
        public static final int activity_color_chooser=0x7f060000;
        public static final int activity_evluator=0x7f060001;
        public static final int activity_grapher=0x7f060002;
        public static final int activity_menu=0x7f060003;
        public static final int activity_new_function=0x7f060004;
        public static final int activity_tabler=0x7f060005;
        public static final int activity_window_setup=0x7f060006;
    }
    public static final class string {
        public static final int addFunc=0x7f040003;
        public static final int app_name=0x7f040000;
        public static final int blue=0x7f040013;
        public static final int cancel=0x7f040009;
        public static final int copy=0x7f04000d;
        public static final int editWin=0x7f040004;
        public static final int evalButton=0x7f04000b;
        public static final int funcExplain=0x7f04000a;
        public static final int graph=0x7f040005;
        public static final int green=0x7f040012;
        public static final int menu_settings=0x7f040001;
        public static final int ok=0x7f040008;
        public static final int recalc=0x7f04000c;
        public static final int red=0x7f040011;
        public static final int reset=0x7f04000f;
        public static final int title_activity_color_chooser=0x7f040010;
        public static final int title_activity_menu=0x7f040002;
        public static final int title_activity_new_function=0x7f040007;
        public static final int title_activity_tabler=0x7f04000e;
        public static final int table=0x7f040006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
