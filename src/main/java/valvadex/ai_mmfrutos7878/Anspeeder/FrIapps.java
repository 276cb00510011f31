/*
 * Builds a dialog with two app entries. Each click passes a string resource that holds a store
 * address to abreTienda, which opens it with ACTION_VIEW.
 */
package valvadex.ai_mmfrutos7878.Anspeeder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Lists the maker's other apps. A tap on one opens its store page.
 */
public class FrIapps extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.friapps, container, false);
        v.findViewById(R.id.app1).setOnClickListener(view -> abreTienda(R.string.ancleaner_store));
        v.findViewById(R.id.app2).setOnClickListener(view -> abreTienda(R.string.anflasher_store));
        return v;
    }

    /**
     * Resolves the resource id to its text and starts any activity that handles that URI. If no
     * activity can handle it, startActivity throws ActivityNotFoundException.
     */
    private void abreTienda(int tienda) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(tienda))));
    }
}
