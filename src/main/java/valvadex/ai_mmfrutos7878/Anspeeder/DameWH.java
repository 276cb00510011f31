package valvadex.ai_mmfrutos7878.Anspeeder;

import android.content.Context;

/**
 * Gives the screen's size in pixels, in its current orientation.
 */
class DameWH {

    public int getWidth(Context cntx){
        return cntx.getResources().getDisplayMetrics().widthPixels;
    }
}
