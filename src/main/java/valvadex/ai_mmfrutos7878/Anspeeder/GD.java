package valvadex.ai_mmfrutos7878.Anspeeder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * Builds the shape backgrounds of the buttons and boxes, in the colours of the theme that
 * MainActivity.TEMA selects (dark when true).
 */
class GD {

    /** The accept button on the policy screen: a rounded bar. */
    public Drawable boton(Context cntx){
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ContextCompat.getColor(cntx, R.color.colorPrimary));
        gd.setCornerRadius(new DameDP().dp(24));
        return gd;
    }

    /** The GO button: a disc ringed in the text colour. */
    public Drawable go(Context cntx){
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.OVAL);
        gd.setColor(ContextCompat.getColor(cntx, MainActivity.TEMA ? R.color.red_900 : R.color.red_500));
        gd.setStroke(new DameDP().dp(3), ContextCompat.getColor(cntx, MainActivity.TEMA ? R.color.tcolor_o : R.color.tcolor));
        return gd;
    }

    /** The outlined box behind the theme switch and the reminder settings. */
    public Drawable lguia(Context cntx){
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(new DameDP().dp(8));
        gd.setStroke(new DameDP().dp(1), ContextCompat.getColor(cntx, MainActivity.TEMA ? R.color.tcolor_o_b3 : R.color.tcolor_54));
        return gd;
    }
}
