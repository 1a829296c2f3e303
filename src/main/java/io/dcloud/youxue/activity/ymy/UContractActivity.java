/*
 * Lists the user's contracts and opens a chosen one as a PDF. initDU hides the status panel,
 * creates a ContractPresenter and requests the list by the stored phone number. onScuess handles
 * two response types: a ContractBean list, shown through YContractListAdapter after filtering, and
 * a LookContractBean carrying the file URL. Tapping an item stores its class name in fileName and
 * asks for that file's URL, and the later response opens ShowPdfActivity with the URL and the
 * stored name. Failures turn the netLin panel into a network or load-failure message with retry.
 */
package io.dcloud.youxue.activity.ymy;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.jiangyi.ShowPdfActivity;
import io.dcloud.youxue.adapter.ymine.YContractListAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.mine.ContractBean;
import io.dcloud.youxue.bean.mine.LookContractBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.main.ContractPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同
 */
public class UContractActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rv_contract)
    RecyclerView recyclerView;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.srl_contract)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.foot_contract)
    ClassicsFooter foot;
    /**
     * Name of the contract last tapped. It is set in the item click and read when the URL response
     * arrives, so a second tap before that response replaces it.
     */
    private String fileName;
    private RecyclerView recycler;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private String download_url;
    private String mime;
    private ContractPresenter agreementPresenter;
    private ImageView imgBtn;
    private TextView content_text;


    @Override
    protected void initVU() {
        toolbarTitle.setText("我的合同");


    }

    @Override
    protected void initDU() {
        // The status panel starts hidden; only noData or errorData show it.
        netLin.setVisibility(View.GONE);
        agreementPresenter = new ContractPresenter(this);
        getData();
    }

    /**
     * Sends the saved phone under "user_phone" together with the token from returnToken; the
     * result arrives in onScuess or onFaile.
     */
    public void getData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_phone", SharePreferentionUtil.getInstance(this).getSP("phone"));
        agreementPresenter.agreementList(returnToken(this), map);
    }


    @OnClick({R.id.im_back,R.id.retry,R.id.net_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Shows the indicator that onScuess or onFaile later dismisses.
            case R.id.retry:
                showLoading();
                getData();
                break;
        }
    }


    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof ContractBean) {
            ContractBean result = (ContractBean) o;
            // A non-zero code only toasts the server message and leaves the current views as they
            // were.
            if (result.getCode() == 0) {
                List<ContractBean.DataList> contractList = result.getData().getList();

                if (contractList != null && contractList.size() > 0) {
                    // 只显示已进入签署流程的合同
                    List<ContractBean.DataList> newList =new ArrayList<ContractBean.DataList>();
                    // Example: sign_state values 0, 1 and 2 keep the last two items. If every item
                    // has 0, newList is empty and noData shows the empty panel.
                    for(int i=0;i<contractList.size();i++){
                        if(contractList.get(i).getSign_state()!=0){
                            newList.add(contractList.get(i));
                        }
                    }
                   if(newList.size()>0){
                       recyclerView.setVisibility(View.VISIBLE);
                       netLin.setVisibility(View.GONE);
                       final YContractListAdapter adapter = new YContractListAdapter(this, newList, mParam1);
                       recyclerView.setLayoutManager(new LinearLayoutManager(this));
                       recyclerView.setAdapter(adapter);
                       // position indexes newList, the filtered list given to the adapter, so the
                       // flow and file ids match the row that was tapped.
                       adapter.setOnItemClickListener(new YContractListAdapter.OnItemClickListener() {
                           @Override
                           public void OnItemClicks(View view, int position) {
                               Map<String, Object> map = new HashMap<String, Object>();

                               String flow_id = newList.get(position).getFlow_id();
                               String file_id = newList.get(position).getFilled_file_id();
                               fileName = newList.get(position).getClass_name();
                               map.put("sign_flow_id", flow_id);
                               map.put("file_id", file_id);
                               agreementPresenter.agreementSee(returnToken(UContractActivity.this), map);
                           }
                       });
                   }else {
                       noData();
                   }

                } else {
                 noData();
                }


            } else {
                ToastUtil.showText(this, result.getMsg());
            }
        }


        // Handles the reply to agreementSee. With code 0, a null or empty URL is ignored without a
        // message; otherwise the PDF screen opens. A non-zero code shows "获取失败" followed by the
        // server message.
        if (o instanceof LookContractBean) {
            LookContractBean look = (LookContractBean) o;
            int code = look.getCode();
            String msg = look.getMsg();
            String url = look.getData();

            if (code == 0) {
                if (url != null && url.length() > 0) {
                    Intent intent = new Intent(this, ShowPdfActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("name", fileName);
                    startActivity(intent);
                }

            } else {
                Toast.makeText(this, "获取失败" + msg, Toast.LENGTH_SHORT).show();
            }


        }
    }

      /**
       * Shown when there are no contracts rather than after an error: "暂无合同" in the hint colour,
       * with the second text line and retry hidden.
       */
      public void noData(){
          recyclerView.setVisibility(View.GONE);
          netLin.setVisibility(View.VISIBLE);
          textOne.setText("暂无合同");
          textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
          textTwo.setVisibility(View.GONE);
          imgNet.setBackgroundResource(R.mipmap.u_no_elc_tea);
          retry.setVisibility(View.GONE);
      }


    @Override
    public void onFaile(String info) {
        dismissLoading();
        errorData();
    }

    /**
     * Returns early once the views are unbound and textOne is null. Otherwise it picks the
     * no-network or load-failed texts by connectivity, then shows retry and the panel and hides
     * the list.
     */
    public void errorData() {
        if (textOne == null) {
            return;
        }
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.fragment_u_contract;
    }

}
