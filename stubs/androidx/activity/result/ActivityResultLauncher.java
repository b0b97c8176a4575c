// Stand-in for androidx.activity 1.2's ActivityResultLauncher, which PictureSelector's forResult overloads name.
// The build links androidx.activity 1.1.0 (what appcompat 1.2.0 and aapt v1 take); the app never calls this type,
// javac only needs it to choose between the overloads.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
}
