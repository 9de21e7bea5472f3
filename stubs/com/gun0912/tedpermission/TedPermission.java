// Stand-in for TedPermission (com.gun0912:tedpermission), not the original library: check() reads
// the permissions' current state with ContextCompat.checkSelfPermission and reports it at once.
// When some are missing it toasts the denied message, reports them denied and, for an Activity,
// asks the system for them (the answer is not delivered back; a later check() sees it).
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private PermissionListener listener;
        private int deniedMessage;
        private String[] permissions = new String[0];

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(int stringRes) {
            this.deniedMessage = stringRes;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * Reports at once from the current state; TedPermission reports only after the user
         * answers its own permission request.
         */
        public void check() {
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                    denied.add(permission);
            }

            if (denied.isEmpty()) {
                if (listener != null) listener.onPermissionGranted();
                return;
            }

            if (deniedMessage != 0)
                Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
            if (listener != null) listener.onPermissionDenied(denied);
            if (context instanceof Activity)
                ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), 0);
        }
    }
}
