// Stand-in for TedPermission (com.gun0912:tedpermission), not the original library: the callback
// interface TedPermission.Builder.check() reports to.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
