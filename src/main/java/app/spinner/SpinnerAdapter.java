/*
 * Supplies the views for a server dropdown. Each row shows the entry's address, a flag picked by
 * substring tests on that address, an operator icon and a status line. Status comes from
 * statusMap, keyed by row position. A row with no entry is drawn gray with zeros and starts an
 * asynchronous request through the shared client. That request's PingCallback posts a
 * StatusUpdater to the main-thread handler, which fills statusMap and repaints the row. Rows
 * labelled exactly CustomProxy hide the status area and never send a request. The closed spinner
 * and its dropdown both go through bindView and differ only in highlighting and the trailing icon.
 */
package app.spinner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import bc.h_2;

import com.supershark.appvpn.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import tb.l_2;
import tb.t_2;
import tb.v_2;

/**
 * Spinner adapter for the server list dropdown.
 * Displays servers with flag icons, online status, and network indicators.
 */
public final class SpinnerAdapter extends ArrayAdapter<SpinnerEntry> {
    /**
     * One client built in the constructor and handed to every per-row call that bindView creates.
     */
    public final t_2 client;
    /**
     * Bound to the main looper, so the StatusUpdater that PingCallback posts runs on the UI
     * thread, where views may be touched.
     */
    public final Handler handler;
    /**
     * Status text and color per row position, written by StatusUpdater and read by bindView to
     * skip a new request. Keys are positions, not entries, so a cached status stays with the index
     * if the items change order.
     */
    public final HashMap<Integer, ColoredLabel> statusMap;
    public final Spinner spinner;
    public final List<SpinnerEntry> items;
    public final Context context;
    /**
     * Starts true. isEnabled returns it for every position, so clearing it disables all rows at
     * once.
     */
    public boolean enabled;

    public SpinnerAdapter(Context context, List<SpinnerEntry> items, Spinner spinner) {
        super(context, R.layout.layout_spinner_item, items);
        enabled = true;
        this.context = context;
        this.spinner = spinner;
        this.items = items;
        this.statusMap = new HashMap<>();
        this.client = new t_2();
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown and the closed view share bindView; the flag picks selection highlighting
        // here versus the arrow icon in getView.
        return bindView(position, convertView, parent, true);
    }

    @Override
    public final boolean isEnabled(int position) {
        // The same value is returned for every position; the position argument is ignored.
        return enabled;
    }

    @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            return bindView(position, convertView, parent, false);
        }

    /**
     * Makes the status text visible and uses one color for both the text and the image tint, so
     * the two always match.
     */
    public final void showStatus(ImageView image, TextView textView, String message, int color) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(message);
        textView.setTextColor(color);
        image.setColorFilter(color);
    }

    public final View bindView(int position, View convertView, ViewGroup parent, boolean dropDown) {
        SpinnerItemHolder holder;
        View view;
        // Only a new row inflates the layout and looks up its child views; a recycled convertView
        // brings its holder back through the tag set below.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_spinner_item, parent, false);
            holder = new SpinnerItemHolder();
            holder.background = view.findViewById(R.id.layout_bg);
            holder.onlineLayout = view.findViewById(R.id.LinearLayout_spinner_online);
            holder.itemText = view.findViewById(R.id.spinner_item_txt);
            holder.onlineText = view.findViewById(R.id.spinner_item_text_online);
            holder.onlineImage = view.findViewById(R.id.spinner_item_image_online);
            holder.flagImage = view.findViewById(R.id.spinner_item_image_flag);
            holder.simImage = view.findViewById(R.id.spinner_item_image_sim);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (SpinnerItemHolder) convertView.getTag();
        }

        // items is the same list passed to ArrayAdapter, so the position indexes it directly.
        SpinnerEntry item = items.get(position);
        String address = item.address;
        String label = item.label;

        holder.itemText.setText(address);
        // Reset on every bind to a gray zero-count line, because a recycled view may still show
        // another row's status; the branches below then hide or overwrite it.
        String offlineText = String.format(Locale.ENGLISH, getContext().getString(R.string.active_device), "0", "0", "0");
        showStatus(holder.onlineImage, holder.onlineText, offlineText, e0.a_2.b(context, R.color.colorGray));
        // Made visible again because a recycled view may come from a CustomProxy row that hid this
        // area.
        holder.onlineLayout.setVisibility(View.VISIBLE);

        // Exact, case-sensitive match. Such rows hide the status area and start no request.
        if (label.equals("CustomProxy")) {
            holder.onlineLayout.setVisibility(View.GONE);
        } else if (statusMap.containsKey(position)) {
            ColoredLabel colored = statusMap.get(position);
            if (colored != null) {
                showStatus(holder.onlineImage, holder.onlineText, colored.text, colored.color);
            }
        } else {
            // Each test cuts from the end exactly the length of the suffix it found. For example,
            // a 26-character label made of "abcd" and the 22-character first suffix becomes
            // substring(0, 4) = "abcd". The cut is taken from the end even though contains also
            // matches in the middle.
            if (label.contains(":443@www.speedtest.net")) {
                label = label.substring(0, label.length() - 22);
            } else if (label.contains(":443@ www.speedtest.net")) {
                label = label.substring(0, label.length() - 23);
            } else if (label.contains(":443@www.speeedtest.net")) {
                label = label.substring(0, label.length() - 23);
            } else if (label.contains(":443@app.dtac.co.th")) {
                label = label.substring(0, label.length() - 19);
            }

            ImageView imageView = holder.onlineImage;
            TextView textView = holder.onlineText;
            // The trimmed label is inserted into the url_total string resource to form the request
            // URL.
            String url = String.format(context.getString(R.string.url_total), label);

            v_2.a_2 builder = new v_2.a_2();
            builder.d(url);
            v_2 request = builder.a();
            t_2 httpClient = client;
            Objects.requireNonNull(httpClient);

            xb.e_2 call = new xb.e_2(httpClient, request, false);
            // The callback keeps the position and this row's two status views, so the reply can
            // find both the cache slot and the views to repaint.
            PingCallback callback = new PingCallback(this, position, imageView, textView);

            // enqueue the call on the client's dispatcher
            if (!call.A.compareAndSet(false, true)) {
                // Throws if A was already true; otherwise A is marked true before the call is
                // queued.
                throw new IllegalStateException("Already Executed");
            }
            call.B = h_2.b.g();

            Objects.requireNonNull(call.y);
            l_2 dispatcher = call.u.u;
            xb.e_2.a_2 asyncCall = call.new a_2(callback);

            Objects.requireNonNull(dispatcher);
            // The add to b and the host search below both run while holding the dispatcher's
            // monitor.
            synchronized (dispatcher) {
                dispatcher.b.add(asyncCall);
                // When call.w is true the host search is skipped and v is not copied.
                if (!call.w) {
                    // share field v with a running or queued call to the same host
                    String host = asyncCall.a();
                    xb.e_2.a_2 found = null;
                    // c is searched before b, so a match in c wins; within each collection the
                    // first match in iteration order is kept.
                    for (xb.e_2.a_2 running : dispatcher.c) {
                        if (a.e_2.d(running.a(), host)) {
                            found = running;
                            break;
                        }
                    }
                    if (found == null) {
                        // asyncCall is already in b, so if no other entry matches, this loop can
                        // find asyncCall itself, and the copy below then leaves its v as it was.
                        for (xb.e_2.a_2 ready : dispatcher.b) {
                            if (a.e_2.d(ready.a(), host)) {
                                found = ready;
                                break;
                            }
                        }
                    }
                    if (found != null) {
                        asyncCall.v = found.v;
                    }
                }
            }
            dispatcher.d();
        }

        // contains is case-sensitive, so only the lowercase and all-caps forms listed here match,
        // and the first branch that passes wins. For example, an address containing cambodia gets
        // flag_kh even though it also contains ca, because the kh test comes first.
        ImageView flagImage = holder.flagImage;
        // pick a flag from keywords in the server name
        if (address.contains("buct") || address.contains("bd") || address.contains("bangladesh")
                || address.contains("BUCT") || address.contains("BD") || address.contains("BANGLADESH")) {
            flagImage.setImageResource(R.drawable.flag_bd);
        } else if (address.contains("cat") || address.contains("iris") || address.contains("th_cat")
                || address.contains("CAT") || address.contains("IRIS") || address.contains("TH_CAT")) {
            flagImage.setImageResource(R.drawable.flag_th);
        } else if (address.contains("kh") || address.contains("phnompenh") || address.contains("cambodia")
                || address.contains("KH") || address.contains("PHNOMPENH") || address.contains("CAMBODIA")) {
            flagImage.setImageResource(R.drawable.flag_kh);
        } else if (address.contains("ph") || address.contains("philippines")
                || address.contains("PH") || address.contains("PHILIPPINES")) {
            flagImage.setImageResource(R.drawable.flag_ph);
        } else if (address.contains("cl") || address.contains("chl") || address.contains("chile")
                || address.contains("CL") || address.contains("CHL") || address.contains("CHILE")) {
            flagImage.setImageResource(R.drawable.flag_cl);
        } else if (address.contains("au") || address.contains("aus") || address.contains("australia")
                || address.contains("AU") || address.contains("AUS") || address.contains("AUSTRALIA")) {
            flagImage.setImageResource(R.drawable.flag_au);
        } else if (address.contains("indonesia") || address.contains("id") || address.contains("INDONESIA")
                || address.contains("ID")) {
            flagImage.setImageResource(R.drawable.flag_id);
        } else if (address.contains("lao") || address.contains("LAO")) {
            flagImage.setImageResource(R.drawable.flag_la);
        } else if (address.contains("th_bangmod") || address.contains("TH_BANGMOD") || address.contains("bangmod")
                || address.contains("BANGMOD")) {
            flagImage.setImageResource(R.drawable.flag_th);
        } else if (address.contains("my") || address.contains("malaysia")
                || address.contains("MY") || address.contains("MALAYSIA")) {
            flagImage.setImageResource(R.drawable.flag_my);
        } else if (address.contains("th_inet") || address.contains("TH_INET") || address.contains("inet")
                || address.contains("INET") || address.contains("th_ready") || address.contains("TH_READY")
                || address.contains("ready") || address.contains("READY") || address.contains("th_sheeplink")
                || address.contains("TH_SHEEPLINK") || address.contains("metrabyte") || address.contains("METRABYTE")) {
            flagImage.setImageResource(R.drawable.flag_th);
        } else if (address.contains("za") || address.contains("south-africa") || address.contains("africa")
                || address.contains("ZA") || address.contains("SOUTH-AFRICA") || address.contains("AFRICA")) {
            flagImage.setImageResource(R.drawable.flag_za);
        } else if (address.contains("ca") || address.contains("canada")
                || address.contains("CA") || address.contains("CANADA")) {
            flagImage.setImageResource(R.drawable.flag_ca);
        } else if (address.contains("th") || address.contains("thailand")
                || address.contains("TH") || address.contains("THAILAND")
                || address.contains("thai") || address.contains("THAI")) {
            flagImage.setImageResource(R.drawable.flag_th);
        } else if (address.contains("ge") || address.contains("de") || address.contains("germany")
                || address.contains("GE") || address.contains("DE") || address.contains("GERMANY")) {
            flagImage.setImageResource(R.drawable.flag_de);
        } else if (address.contains("hk") || address.contains("hongkong")
                || address.contains("HK") || address.contains("HONGKONG")) {
            flagImage.setImageResource(R.drawable.flag_hk);
        } else if (address.contains("jp") || address.contains("japan")
                || address.contains("JP") || address.contains("JAPAN")) {
            flagImage.setImageResource(R.drawable.flag_jp);
        } else if (address.contains("kr") || address.contains("south korea") || address.contains("korea")
                || address.contains("KR") || address.contains("SOUTH KOREA") || address.contains("KOREA")) {
            flagImage.setImageResource(R.drawable.flag_kr);
        } else if (address.contains("sg") || address.contains("singapore")
                || address.contains("SG") || address.contains("SINGAPORE")) {
            flagImage.setImageResource(R.drawable.flag_sg);
        } else if (address.contains("us") || address.contains("usa")
                || address.contains("US") || address.contains("USA")) {
            flagImage.setImageResource(R.drawable.flag_us);
        } else if (address.contains("uk") || address.contains("UK")) {
            flagImage.setImageResource(R.drawable.flag_uk);
        } else if (address.contains("vn") || address.contains("vietnam")
                || address.contains("VN") || address.contains("VIETNAM")) {
            flagImage.setImageResource(R.drawable.flag_vn);
        } else if (address.contains("zcom") || address.contains("ZCOM")) {
            flagImage.setImageResource(R.drawable.flag_th);
        } else if (address.contains("in") || address.contains("india")
                || address.contains("IN") || address.contains("INDIA")) {
            flagImage.setImageResource(R.drawable.flag_in);
        } else {
            // An address that matches none of the keywords shows the launcher icon.
            flagImage.setImageResource(R.mipmap.ic_launcher);
        }

        // SIM / operator icon
        ImageView simImage = holder.simImage;
        simImage.clearColorFilter();
        // Checked in this order, with three case forms each; the first match wins.
        if (address.contains("dtac") || address.contains("DTAC") || address.contains("Dtac")) {
            simImage.setImageResource(R.drawable.dtac);
        } else if (address.contains("true") || address.contains("TRUE") || address.contains("True")) {
            simImage.setImageResource(R.drawable.truemove);
        } else if (address.contains("ais") || address.contains("AIS") || address.contains("Ais")) {
            simImage.setImageResource(R.drawable.ais);
        } else {
            // Only this branch sets a color filter on simImage; it is cleared above for the others.
            simImage.setImageResource(R.drawable.ic_done);
            simImage.setColorFilter(e0.a_2.b(context, R.color.colorAccent));
        }

        if (dropDown) {
            // Only dropdown rows are compared with the current selection. Non-selected rows are
            // explicitly reset to a transparent background and black text, because a recycled view
            // may still carry the highlight.
            if (position == spinner.getSelectedItemPosition()) {
                holder.background.setBackgroundColor(context.getResources().getColor(R.color.spin_select));
                holder.itemText.setTextColor(e0.a_2.b(context, R.color.colorAccent));
            } else {
                holder.background.setBackgroundColor(Color.TRANSPARENT);
                holder.itemText.setTextColor(e0.a_2.b(context, R.color.black));
            }
        } else {
            // The closed spinner replaces whichever operator icon was chosen above with the arrow;
            // a tint set by the fallback branch stays on it.
            holder.simImage.setImageResource(R.drawable.drop_down);
        }

        return convertView;
    }

    public final SpinnerEntry getItemAt(int position) {
        // Reads the backing list directly, so an index outside 0 to size-1 throws from List.get.
        return items.get(position);
    }
}
