/*
 * Collects its settings through setters, and show then builds the whole dialog in code: padded
 * policy lines and an HTML terms text inside a scroll view, a colored title and two buttons. The
 * placeholders in the terms text are replaced with literal strings before HTML parsing, and
 * LinkMovementMethod makes the resulting links tappable. Accept calls onAccept with true and
 * Cancel calls onCancel; the dialog cannot be dismissed any other way.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The terms dialog: a title, the policy lines and the terms text, in which {accept} stands for
 * the accept button's label and {terms}…{/terms}, {privacy}…{/privacy} link to the two addresses.
 */
public class PolicyDialog {

    public interface Listener {
        void onAccept(boolean isCheckBnAg);

        void onCancel();
    }

    /**
     * Serves both as the positive button's label and as the replacement for {accept}, so the text
     * and the button always agree.
     */
    private static final String ACCEPT = "Accept";

    private final Context context;
    private final String termsUrl;
    private final String privacyUrl;
    private final List<String> policyLines = new ArrayList<>();
    private Listener listener;
    private String title = "";
    private String termsText = "";
    private int titleTextColor = Color.BLACK;
    private int acceptButtonColor = Color.BLACK;

    public PolicyDialog(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    /**
     * Must be set before show, because both buttons call the listener without checking it.
     */
    public void setOnClickListener(Listener listener) {
        this.listener = listener;
    }

    public void addPolicyLine(String line) {
        policyLines.add(line);
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setAcceptButtonColor(int color) {
        acceptButtonColor = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTermsText(String termsText) {
        this.termsText = termsText;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 24, 48, 24);
        for (String line : policyLines) {
            TextView lineView = new TextView(context);
            lineView.setText(line);
            lineView.setPadding(0, 0, 0, 16);
            content.addView(lineView);
        }
        TextView termsView = new TextView(context);
        // Each tag becomes an opening or closing anchor that carries its address; for example,
        // "{terms}Terms{/terms}" becomes a link to termsUrl with the text Terms.
        termsView.setText(Html.fromHtml(termsText.replace("{accept}", ACCEPT)
                .replace("{terms}", "<a href=\"" + termsUrl + "\">").replace("{/terms}", "</a>")
                .replace("{privacy}", "<a href=\"" + privacyUrl + "\">").replace("{/privacy}", "</a>")));
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
        content.addView(termsView);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);

        // A SpannableString lets the title take its own color without a custom title view.
        SpannableString coloredTitle = new SpannableString(title);
        coloredTitle.setSpan(new ForegroundColorSpan(titleTextColor), 0, title.length(), 0);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(coloredTitle)
                .setView(scrollView)
                .setCancelable(false)
                .setPositiveButton(ACCEPT, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAccept(true);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
        // getButton returns the button only once the dialog has been shown, so the color is set
        // after the builder's show call.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(acceptButtonColor);
    }
}
