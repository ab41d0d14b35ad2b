/*
 * Binds country entries to rows showing the name and the code with a leading plus. The name takes
 * the theme colour when the entry's code equals the code passed in, and is black otherwise. It
 * also serves section headers: a row's header id is the first character of its index, or '#' when
 * the index is empty. Each header is a plain padded TextView that shows that character.
 */
package com.tallalia.webview.memberCenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.R;
import com.tallalia.webview.memberCenter.beans.CountryCodeMobel;
import com.tallalia.webview.widget.s.SectionAdapter;

import java.util.List;

/**
 * Countries with their calling codes, in sections by index letter; the current code is marked.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CodeHolder>
        implements SectionAdapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private final Context context;
    private final List<CountryCodeMobel> codes;
    private final String currentCode;
    private OnItemClickListener listener;

    public CountryCodeAdapter(Context context, List<CountryCodeMobel> codes, String currentCode) {
        this.context = context;
        this.codes = codes;
        this.currentCode = currentCode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CodeHolder(LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false));
    }

    @Override
    public void onBindViewHolder(final CodeHolder holder, int position) {
        CountryCodeMobel item = codes.get(position);
        holder.name.setText(item.getCountry());
        holder.code.setText("+" + item.getCode());
        // Uses exact string equality: a null item code never matches, and a null currentCode
        // matches no item.
        boolean current = item.getCode() != null && item.getCode().equals(currentCode);
        holder.name.setTextColor(current ? context.getResources().getColor(R.color.theme_color) : Color.BLACK);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time. A value of -1 (NO_POSITION) means the row is
                // leaving the list, and the click is then ignored.
                if (listener != null && holder.getAdapterPosition() >= 0) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return codes == null ? 0 : codes.size();
    }

    /**
     * The header id is the character's code. Example: index "Bei" gives 'B' (66), and a null or
     * empty index gives '#' (35). There is no case folding, so "bei" gets its own header, 'b'.
     */
    @Override
    public long getHeaderId(int position) {
        String index = codes.get(position).getIndex();
        return index == null || index.isEmpty() ? '#' : index.charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Padding is in pixels, not dp, so the header's size varies with screen density.
        TextView header = new TextView(context);
        header.setPadding(30, 8, 30, 8);
        header.setBackgroundColor(0xFFF2F2F2);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(header) {
        };
    }

    /**
     * Turns the header id back into its character for display.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf((char) getHeaderId(position)));
    }

    static class CodeHolder extends RecyclerView.ViewHolder {
        TextView name, code;

        CodeHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.country_name);
            code = (TextView) itemView.findViewById(R.id.country_code);
        }
    }
}
