/*
 * Finds the character under a touch on a TextView and acts on the first ClickableSpan covering it:
 * a press selects the span's text and a release fires it. When a listener is set and the span is a
 * URLSpan whose scheme is neither tel nor mailto, the release goes to the listener instead of the
 * span's own onClick. Press or release over no span clears the selection, and those touches, like
 * any other action, fall through to LinkMovementMethod.
 */
package app.util;

import android.net.Uri;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * ClickableSpanを設定したTextViewを普通にクリックできるようにするMovementMethod。
 *
 * <p>
 *     TextViewのsetMovementMethodに設定するとリンク部分をタッチしたことを検知できるようになる
 *     (ClickableSpanのonClickが呼ばれるようになる)
 * </p>
 * <p>
 *     また、onLinkClickをOnLinkClickListenerに設定することで通常のLinkクリック(URLSpan)を検知できるようになる
 * </p>
 */
public class ClickableLinkMovementMethod extends LinkMovementMethod {


	public interface OnLinkClickListener {
		void onLinkClick(TextView widget, Uri uri);
	}

	/**
	 * Null by default, which sends every link to the span's own onClick.
	 */
	OnLinkClickListener listener = null;

	public void setOnLinkClickListener(OnLinkClickListener listener) {
		this.listener = listener;
	}


	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP ||
				action == MotionEvent.ACTION_DOWN) {

			int x = (int) event.getX();
			int y = (int) event.getY();

			// Converts view coordinates to layout coordinates by subtracting padding and adding
			// scroll. For example, a touch at y=50 with 10px top padding in a view scrolled down
			// 200px lands at layout y=240.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			// Finds the line at that height, then the character offset nearest x on that line.
			// getSpans(off, off) then returns only the spans covering that single offset.
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					// A web-style URL bypasses the span only when a listener is set. tel and
					// mailto links, and every link while listener is null, fall through to onClick
					// below.
					if (link[0] instanceof URLSpan && listener != null) {
						final Uri uri = Uri.parse(((URLSpan) link[0]).getURL());
						if (!TextUtils.equals(uri.getScheme(), "tel")
								&& !TextUtils.equals(uri.getScheme(), "mailto")) {
							listener.onLinkClick(widget, uri);
							return true;
						}
					}
					link[0].onClick(widget);
				} else if (action == MotionEvent.ACTION_DOWN) {
					// A press selects the span's full text, from its start to its end.
					Selection.setSelection(buffer,
							buffer.getSpanStart(link[0]),
							buffer.getSpanEnd(link[0]));
				}
				// Consumes both press and release over a span, so the superclass does not handle
				// them as well.
				return true;

			} else {
				// A press or release outside any link drops an earlier link selection.
				Selection.removeSelection(buffer);
			}
		}

		// Moves, cancels and touches outside any span reach LinkMovementMethod's default handling.
		return super.onTouchEvent(widget, buffer, event);
	}

}
