/*
 * Shows the bookmarked sticker packs that PrefUtils.getFavorites returns, or a message view when
 * there are none. The list is read again in setUserVisibleHint each time the tab becomes visible
 * after the view exists. onCreateView replays that call when the fragment is already visible, so
 * the first display loads too.
 */
package in.com.welvadex.getstickers.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.com.welvadex.getstickers.Pref.PrefUtils;
import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.adapter.SaveStickerAdapter;
import in.com.welvadex.getstickers.model.StickerPack;

import java.util.ArrayList;

public class SaveFragment extends Fragment {
    //for save bookmarks
    ArrayList<StickerPack> stickerPacklist;
    SaveStickerAdapter stickerAdapter;
    RecyclerView rvSave;
    PrefUtils prefUtils;
    TextView tvMsg;
    int packId;
    ArrayList<String> packIdArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setRetainInstance(true);
        View view = inflater.inflate(R.layout.fragment_save, container, false);
        Log.e("aa", "onCreateView: ======================= Save Fragment" );
        // Created with each new view, before the visibility replay below needs it.
        prefUtils = new PrefUtils();
        stickerPacklist = new ArrayList<>();
        packIdArrayList = new ArrayList<>();

        rvSave = view.findViewById(R.id.rvSave);
        tvMsg = view.findViewById(R.id.tvMsg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        rvSave.setLayoutManager(layoutManager);

        // The pager may have marked this tab visible before its view existed.
        if (getUserVisibleHint()) setUserVisibleHint(true);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A hint that arrives before onCreateView has run loads nothing, because rvSave is still
        // null. The replay in onCreateView covers that case.
        if (isVisibleToUser && rvSave != null)
        {
            // Both a null result and an empty list show the message and hide the list.
            stickerPacklist = prefUtils.getFavorites(getContext());
            if (stickerPacklist == null || stickerPacklist.size() == 0) {
                tvMsg.setVisibility(View.VISIBLE);
                rvSave.setVisibility(View.GONE);
            } else {
                Log.e("Aa", "setUserVisibleHint: else " );
                tvMsg.setVisibility(View.GONE);
                rvSave.setVisibility(View.VISIBLE);
                // A new adapter is built on every visible call, so bookmarks changed elsewhere
                // appear the next time this tab is shown.
                stickerAdapter = new SaveStickerAdapter(getContext(), stickerPacklist);
                rvSave.setAdapter(stickerAdapter);
                stickerAdapter.notifyDataSetChanged();


            }
        }
    }

}
