package me.dm7.barcodescanner.zxing;

public final class R {
    public static final class attr {
        public static final int shouldScaleToFill=0x7f0100a6;
    }
    public static final class styleable {
        public static final int[] BarcodeScannerView = {
                0x7f0100a6
        };

        public static final int BarcodeScannerView_shouldScaleToFill = 0;
    }
    public static final class color {
        public static final int viewfinder_border=0x7f0d00a2;
        public static final int viewfinder_laser=0x7f0d00a3;
        public static final int viewfinder_mask=0x7f0d00a4;
    }
    public static final class integer {
        public static final int viewfinder_border_length=0x7f090000;
        public static final int viewfinder_border_width=0x7f090001;
    }
}
