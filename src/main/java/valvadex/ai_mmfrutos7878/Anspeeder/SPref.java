/*
 * Stores and reads boolean and int values by key in one private preferences file named
 * "Ancleaner". Every method opens that same file from the Context it is given, so values written
 * by the put methods are what the get methods later return.
 */
package valvadex.ai_mmfrutos7878.Anspeeder;

import android.content.Context;
import android.content.SharedPreferences;

class SPref {

    SPref() {
    }

    public void putBoolean(Context cntx, String cl, boolean guardar){
        SharedPreferences preferencias = cntx.getSharedPreferences("Ancleaner", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferencias.edit();

        editor.putBoolean(cl,guardar);
        // commit writes synchronously, so a read made right after this call already sees the new
        // value.
        editor.commit();
    }

    public int getInteger(Context cntx, String cl, int def){
        SharedPreferences preferencias = cntx.getSharedPreferences("Ancleaner", Context.MODE_PRIVATE);

        return preferencias.getInt(cl,def);
    }

    public void putInteger(Context cntx, String cl, int num){
        SharedPreferences preferencias = cntx.getSharedPreferences("Ancleaner", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferencias.edit();

        editor.putInt(cl,num);
        editor.commit();
    }

    /**
     * A key that was never written reads as true.
     */
    public boolean getBooleanDefTrue(Context cntx, String cl){
        SharedPreferences preferencias = cntx.getSharedPreferences("Ancleaner", Context.MODE_PRIVATE);

        return preferencias.getBoolean(cl,true);
    }
}
