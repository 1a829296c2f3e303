/*
 * Lists the subjects of one downloaded course, showing each subject's title and its video count.
 * Tapping a row passes that subject's download records, row position, title and id to the handler
 * set through setEvent. There is a single view type and no footer, so every position maps directly
 * to a list entry. YAlreadyDownloadAdapter creates one of these for each course row it binds.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ycourse.NewDownLoadInfo;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.List;

public class YAlreadyDownloadTwoAdapter extends RecyclerView.Adapter{

    public Context mContext;
    /**
     * One entry per subject row. It must be non-null, since getItemCount reads its size.
     */
    private List<NewDownLoadInfo.CourseBeanList.SubjectListData> list;
    private YAlreadyDownloadTwoAdapter.OnItemClickListener mListener;
    private RoundedBackgroundSpan span;
    /**
     * Called from every row click without a null check, so it has to be set before the list can be
     * tapped.
     */
    private EventT event;
    private Drawable drawable;

    public YAlreadyDownloadTwoAdapter(List<NewDownLoadInfo.CourseBeanList.SubjectListData> list, Context mContext){
        this.list=list;
        this.mContext = mContext;
    }


    public interface OnItemClickListener{
        void OnItemClick(View view,int positiom);
    }

    public void setData(List<NewDownLoadInfo.CourseBeanList.SubjectListData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter so it can be chained, as the outer adapter does right after
     * construction.
     */
    public YAlreadyDownloadTwoAdapter setEvent(EventT e){
        this.event=e;
        return YAlreadyDownloadTwoAdapter.this;
    }
    public interface EventT{
        void joinClass(List<DownloadInfo> downloadInfos, int position, String subjectTitle, String subjectId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_already_download_two, viewGroup, false);
        return new HandViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast always succeeds, because onCreateViewHolder only ever returns HandViewHolder.
        final HandViewHolder hand = (HandViewHolder) holder;

        String subjecttitle = this.list.get(position).getSubjecttitle();
        int num = this.list.get(position).getNum();
        final String subjectId = this.list.get(position).getSubjectId();
        final List<DownloadInfo> downloadInfos = this.list.get(position).getDownloadInfos();

        hand.already_download_two_titie.setText(subjecttitle);
        // The int count is joined to the label text, so a num of 5 shows as "5个视频".
        hand.already_download_two_number.setText(num+"个视频");


        // The listener is replaced on each bind, so a recycled row reports its current subject.
        // The title, id and records are those captured at bind time.
        hand.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event.joinClass(downloadInfos, position,subjecttitle,subjectId);
            }
        });




    }


    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView already_download_two_titie;
        TextView already_download_two_number;



        public HandViewHolder(View view){
            super(view);

            already_download_two_titie = (TextView) view.findViewById(R.id.already_download_two_titie);
            already_download_two_number = (TextView) view.findViewById(R.id.already_download_two_number);




        }

    }

    public void setOnItemClickListener(YAlreadyDownloadTwoAdapter.OnItemClickListener listener){
        this.mListener=listener;
    }


    @Override
    public int getItemCount() {
        // There is no footer here, so the count equals the list size, and an empty list shows
        // nothing.
        return this.list.size();
    }

}
