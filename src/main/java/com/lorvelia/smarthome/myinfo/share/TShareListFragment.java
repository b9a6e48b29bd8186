/*
 * Shows one category of shares, received or sent, read from the local LiteOrm database and listed
 * through TShareAdapter. The "shareCategory" argument chooses the query, the empty-state picture
 * and text, and the ismaster value passed to TShareInfoEditActivity when a row is tapped. The list
 * is read again from the database when that activity returns RESULT_OK and when getShareUpdate is
 * called. Bus events for "refresh_sharelist" and TShareDeleteInfo ask the presenter for
 * loadBaseData. The fragment registers on MainThreadBus in onCreateView and unregisters in
 * onDestroy.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.main.MainContract;
import com.lorvelia.smarthome.main.MainPresenter;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.net.entity.main.TMainPageData;
import com.lorvelia.smarthome.net.entity.share.TShareDeleteInfo;
import com.lorvelia.smarthome.net.entity.share.TShareInfo;
import com.lorvelia.smarthome.net.entity.share.TShareList;
import com.lorvelia.smarthome.ui.base.TBaseFragment;
import com.lorvelia.smarthome.ui.custom.DividerItemDecoration;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;

import java.util.ArrayList;
import java.util.List;

public class TShareListFragment extends TBaseFragment implements MainContract.MainContractView,TShareAdapter.OnItemClickListener,TShareAdapter.OnItemLongClickListener {

    private View contentView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TShareAdapter adapter;
    private String shareCategory;
    /**
     * The adapter is built with this same list object, so loaders clear and refill it in place,
     * and each refill is followed by notifyDataSetChanged.
     */
    private List<TShareInfo> shareInfos = new ArrayList<>();

    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView errorTips;

    private TUser user;
    private LiteOrm liteOrm;

    private MainContract.MainContractPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_share_list, null);

        presenter = new MainPresenter(getContext(), this);
        // This must run before initView, because initEmptyView and the loaders read shareCategory
        // and liteOrm.
        initActivityAndInflater();
        initView();
        MainThreadBus.getInstance().register(this);
        return contentView;
    }

    private void initActivityAndInflater() {
        user = UserUtils.getUser();
        // Without arguments, the category is "", which matches neither title, so no list loads and
        // the empty view takes the gateway branch.
        shareCategory = getArguments() != null ? getArguments().getString("shareCategory") : "";
        // change2OwnDb runs before getLiteOrm, so the handle kept here is taken after that
        // database switch.
        TApplication.change2OwnDb();
        liteOrm = TApplication.getLiteOrm();
    }

    private void initView() {
        initEmptyView();
        recyclerView = contentView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        adapter = new TShareAdapter(getContext(), shareInfos);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        // Loading runs last, once the adapter and empty view exist, because the loaders switch
        // between the views and notify the adapter.
        loadShares();
    }

    private void loadShares() {
        // Only the two exact titles from TSharePagerAdapter load anything; any other category
        // leaves the list empty and neither view is switched.
        if ("接受的共享".equals(shareCategory)){
            loadReceivedShares();
        }else if ("发出的共享".equals(shareCategory)){
            loadSentShares();
        }
    }

    private void initEmptyView() {
        emptyView = contentView.findViewById(R.id.empty_view);
        emptyImage = contentView.findViewById(R.id.image_empty);
        errorTips = contentView.findViewById(R.id.error_tips);

        if ("接受的共享".equals(shareCategory)){
            emptyImage.setImageResource(R.mipmap.pic_tips_receive);
            errorTips.setText(R.string.no_accept_share);
        } else if ("发出的共享".equals(shareCategory)) {
            emptyImage.setImageResource(R.mipmap.pic_tips_invitation);
            errorTips.setText(R.string.no_device_share);
        } else {
            // For any other category, the first stored TGateWay is read, and an online value of 0
            // replaces the tip with an offline message.
            TGateWay bean = liteOrm.query(TGateWay.class).get(0);
            if (bean != null && bean.getOnline() == 0) {
                errorTips.setText("小智盒子已离线，请检查");
            }
        }

        emptyView.setOnClickListener(new ShareListClickListener(this));
    }

    public static TShareListFragment newInstance(String shareCategory, TShareList shareList){
        Bundle args = new Bundle();
        args.putString("shareCategory", shareCategory);
        args.putSerializable("sharelist", shareList);
        TShareListFragment fragment = new TShareListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadReceivedShares() {
        // Received shares are the rows whose shareCategory column holds the same title string used
        // as this fragment's category.
        QueryBuilder<TShareInfo> qb = new QueryBuilder<>(TShareInfo.class).where("shareCategory = ?", "接受的共享");
        List<TShareInfo> liteQuery = liteOrm.query(qb);
        // A null result leaves the previous list and views as they were; an empty result clears
        // the list and shows the empty view.
        if (liteQuery != null && liteQuery.size() >= 0){
            shareInfos.clear();
            shareInfos.addAll(liteQuery);
            if (shareInfos.size() > 0){
                showList();
            }else{
                showEmptyView();
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void loadSentShares() {
        QueryBuilder<TShareInfo> qb = new QueryBuilder<>(TShareInfo.class).where("shareCategory = ?", "发出的共享");
        List<TShareInfo> liteQuery = liteOrm.query(qb);
        if (liteQuery != null && liteQuery.size() >= 0){
            shareInfos.clear();
            shareInfos.addAll(liteQuery);
            if (user != null){
                // The in-memory user's share count is set to the number of sent shares just
                // loaded; for example, 3 rows give setSharenums(3).
                user.setSharenums(shareInfos.size());
            }
            if (shareInfos.size() > 0){
                showList();
            }else{
                showEmptyView();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position, TShareInfo item) {
        Intent intent = new Intent(getContext(), TShareInfoEditActivity.class);
        intent.putExtra("shareInfo", item);
        if ("接受的共享".equals(shareCategory)){
            // 0 marks a received share and 1 a sent one; other categories add no extra, so the
            // detail screen reads its default of -1.
            intent.putExtra("ismaster", 0);
        }else if ("发出的共享".equals(shareCategory)){
            intent.putExtra("ismaster", 1);
        }
        // Request code 100 is the value that onActivityResult checks before reloading.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns RESULT_OK on every normal exit, so the list is read again from
        // the database after each visit.
        if (requestCode == 100 && resultCode == getActivity().RESULT_OK){
            loadShares();
        }
    }

    @Override
    public void onItemLongClick(View view, int position, TShareInfo item) {

    }

    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Both views share a parent, and bringToFront keeps the visible one drawn above the other.
        recyclerView.bringToFront();
    }

    private void showEmptyView(){
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.bringToFront();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadBus.getInstance().unregister(this);
        if (presenter != null){
            presenter.release();
        }
    }

    @com.squareup.otto.Subscribe
    public void refreshShareDelete(TShareDeleteInfo item){
        // Every deletion event asks the presenter for fresh data; the list itself is redrawn from
        // the database in getShareUpdate.
        presenter.loadBaseData();
    }

    @com.squareup.otto.Subscribe
    public void refreshShareList(String event){
        // Other string events on the bus, such as "refresh_all", are ignored here.
        if (TextUtils.equals(event, "refresh_sharelist")){
            presenter.loadBaseData();
        }
    }

    @Override
    public void showError(String str, int index) {

    }

    @Override
    public void getRoomUpdate(List listRoom) {

    }

    @Override
    public void getDevUpdate(TMainPageData bean) {

    }

    @Override
    public void getShareUpdate() {
        // The list is reloaded from the local database for this fragment's category.
        loadShares();
    }
}
