package valvadex.ai_mmfrutos7878.Anspeeder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * The app's message dialog. The argument "apartado" picks the message: "bienvenida" on the first
 * entry, "procesofinalizado" when a run has finished and "salir" to confirm leaving the app.
 */
public class FrMsg extends DialogFragment {

    public interface CustomListener {
        void onMyCustomAction(String myData);
    }

    private CustomListener listener;
    private String apartado;

    public void setMyCustomListener(CustomListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frmsg, container, false);
        apartado = requireArguments().getString("apartado");
        TextView cabecera = v.findViewById(R.id.cabecera);
        TextView tdes = v.findViewById(R.id.tdes);
        // Only "salir" asks yes or no; the other messages are closed with one button.
        if (apartado.equals("salir")) {
            cabecera.setText(R.string.exit);
            tdes.setText(R.string.confirm);
            v.findViewById(R.id.caceptar).setVisibility(View.GONE);
        } else if (apartado.equals("bienvenida")) {
            cabecera.setText(R.string.app_name);
            tdes.setText(R.string.welcome1);
            v.findViewById(R.id.csino).setVisibility(View.GONE);
        } else {
            cabecera.setText(R.string.done);
            tdes.setText(R.string.finish);
            v.findViewById(R.id.csino).setVisibility(View.GONE);
        }
        v.findViewById(R.id.si).setOnClickListener(view -> {
            dismiss();
            if (listener != null) listener.onMyCustomAction(apartado);
        });
        v.findViewById(R.id.no).setOnClickListener(view -> dismiss());
        v.findViewById(R.id.aceptar).setOnClickListener(view -> dismiss());
        return v;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only the end of a run is handed on: MainActivity.onDismiss then marks it as done.
        if ("procesofinalizado".equals(apartado) && getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }
}
