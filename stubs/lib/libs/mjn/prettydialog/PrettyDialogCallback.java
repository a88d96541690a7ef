// Stand-in for libs.mjn.prettydialog.PrettyDialogCallback (PrettyDialog library), written from this app's callers.
package libs.mjn.prettydialog;

/**
 * Run when a PrettyDialog button is tapped.
 */
public interface PrettyDialogCallback {
    void onClick();
}
