package valvadex.ai_mmfrutos7878.Anspeeder;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the screen's density.
 */
class DameDP {

    public int dp(int dp){
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
