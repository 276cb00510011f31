package valvadex.ai_mmfrutos7878.Anspeeder;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

/**
 * Shown on API 33+ in place of the exit dialog while the notification permission is missing: it
 * asks whether reminders are wanted. Either answer ends with the app closing, for yes once
 * MainActivity.onRequestPermissionsResult has the answer to request 56.
 */
public class FrMsgNoti extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frmsgnoti, container, false);
        v.findViewById(R.id.si).setOnClickListener(view -> {
            ActivityCompat.requestPermissions(requireActivity(), new String[] { Manifest.permission.POST_NOTIFICATIONS }, 56);
            dismiss();
        });
        v.findViewById(R.id.no).setOnClickListener(view -> {
            Activity activity = requireActivity();
            new SPref().putInteger(activity.getApplicationContext(), "notificaciones", 0);
            dismiss();
            activity.finish();
        });
        return v;
    }
}
