/*
 * Stand-in for the app's bundled image loader: D.a(context).a(url).a(imageView), each step handed
 * on to Picasso (with, load, into). An empty path throws, as Picasso does.
 */
package d.d.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class D {

    private Picasso picasso;
    private RequestCreator request;

    private D(Picasso picasso) {
        this.picasso = picasso;
    }

    public static D a(Context context) {
        return new D(Picasso.with(context));
    }

    public D a(String url) {
        request = picasso.load(url);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
