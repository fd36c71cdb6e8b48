/*
 * Previews puzzle layouts as SquarePuzzleViews that cannot be touched, and fills each layout's
 * areas with the stored bitmaps. The layouts list sets the row count, and the bitmaps list gives
 * the pieces drawn in every row. A tap on a row passes its layout and theme to
 * OnPieceClickListener.
 */
package com.galtano.manufacture.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galtano.manufacture.R;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;
import com.xiaopo.flying.puzzle.layout.slant.NumberSlantLayout;
import com.xiaopo.flying.puzzle.layout.straight.NumberStraightLayout;

import java.util.ArrayList;
import java.util.List;

public class SplicingTemplateAdapter extends RecyclerView.Adapter<SplicingTemplateAdapter.PuzzleViewHolder> {

    /**
     * One row per layout, in list order.
     */
    private List<PuzzleLayout> layouts = new ArrayList<>();
    /**
     * Pieces drawn in every preview; they are reused in a cycle when a layout has more areas than
     * there are bitmaps.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private OnPieceClickListener pieceClickListener;

    @Override
    public void onBindViewHolder(PuzzleViewHolder holder, int position) {
        final PuzzleLayout layout = layouts.get(position);


        holder.puzzleView.setNeedDrawLine(true);
        holder.puzzleView.setNeedDrawOuterLine(true);
        // Touch is turned off so the preview reacts only to the row click below.
        holder.puzzleView.setTouchEnable(false);
        holder.puzzleView.setPuzzleLayout(layout);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pieceClickListener != null) {
                    // The theme stays 0 for layouts that are neither a NumberSlantLayout nor a
                    // NumberStraightLayout.
                    int theme=0;
                    if (layout instanceof NumberSlantLayout) {
                        theme = ((NumberSlantLayout) layout).getTheme();
                    } else if (layout instanceof NumberStraightLayout){
                        theme = ((NumberStraightLayout) layout).getTheme();
                    }
                    pieceClickListener.onPieceClick(layout, theme);
                }
            }
        });
        // With a null bitmap list the preview shows only the layout lines.
        if (bitmaps == null) {
            return;
        }
        final int size = bitmaps.size();
        // With more areas than bitmaps, the bitmaps are reused by index modulo size, e.g. 5 areas
        // with 2 bitmaps add bitmaps 0, 1, 0, 1, 0.
        if (layout.getAreaCount() > size) {
            for (int i = 0; i < layout.getAreaCount(); i++) {
                holder.puzzleView.addPiece(bitmaps.get(i % size));
            }
        } else {
            // Otherwise all bitmaps are handed over at once for the view to place.
            holder.puzzleView.addPieces(bitmaps);
        }
    }

    @Override
    public PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_splicing_template, parent, false);
        return new PuzzleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null layout list counts as 0 rows.
        return layouts == null ? 0 : layouts.size();
    }


    /**
     * Static holder that keeps the puzzle_view it finds once, when the holder is created.
     */
    public static class PuzzleViewHolder  extends RecyclerView.ViewHolder {
        SquarePuzzleView puzzleView;

        public PuzzleViewHolder(View itemView) {
            super(itemView);
            puzzleView = itemView.findViewById(R.id.puzzle_view);
        }
    }

    public interface OnPieceClickListener {
        void onPieceClick(PuzzleLayout layout, int theme);
    }
}
