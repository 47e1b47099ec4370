/*
 * Links the fuel-up screens to their presenter. The presenter pages fuel-up records, loads one
 * record's detail, lists and adds refuel stations, and looks up service stations and cars. It also
 * submits a new record together with a location. The view gets each result through a matching
 * callback and toggles loading and message display. Most requests take a string-keyed map.
 * addRefuel takes only String values, while getRefuel also needs a Context.
 */
package com.ralnodor.driver.contract;

import android.content.Context;

import com.ralnodor.driver.contract.base.BasePresenter;
import com.ralnodor.driver.contract.base.BaseView;
import com.ralnodor.driver.datasource.bean.CarDriverInfo;
import com.ralnodor.driver.datasource.bean.FuelUpInfo;
import com.ralnodor.driver.datasource.bean.LocationInfo;
import com.ralnodor.driver.datasource.bean.NewFuelUpInfo;
import com.ralnodor.driver.datasource.bean.ServiceInfo;

import java.util.List;
import java.util.Map;

public interface FuelUpContract {

    /**
     * fetchFuelUpList pages by cursor: it passes the id of the last record already loaded, not a
     * page number.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取我的加油记录列表
         *
         * @param id 上次最后的id
         */
        void fetchFuelUpList(final int id);

        /**
         * 获取我的加油记录详情
         *
         * @param map
         */
        void fetFuelUpDetail(Map<String, Object> map);

        /**
         * 获取加油站列表
         *
         * @param map
         */
        void getRefuel(Map<String, Object> map, Context context);

        /**
         * 查询服务站
         *
         * @param map
         */
        void getService(Map<String, Object> map);

        /**
         * 查询车辆
         *
         * @param map
         */
        void getCar(Map<String, Object> map);
        /**
         * 新增加油记录
         *
         * @param body 加油记录请求体
         * */
        void addFuelUpRecord(FuelUpInfo body, LocationInfo locationInfo);

        /**
         * 添加加油站记录
         *
         * @param map
         * */
        void addRefuel(Map<String, String> map);

    }

    /**
     * showRefuel receives NewFuelUpInfo items, not the FuelUpInfo used for records.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 显示滚动动画
         */
        void showRolling(boolean isShow);

        /**
         * 显示数据
         */
        void showData(List<FuelUpInfo> data);

        /**
         * 查看详情
         */
        void showDetail(FuelUpInfo info);

        /**
         * 显示加油站
         */
        void showRefuel(List<NewFuelUpInfo> info);

        /**
         * 显示暂无数据
         */
        void showMsg(String data, boolean isShow);

        /**
         * Shares its name with the presenter's getService but is the result callback, receiving
         * the found stations.
         */
        void getService(List<ServiceInfo> serviceInfos);

        /**
         * Result callback for the presenter's getCar, receiving the cars found.
         */
        void getCar(List<CarDriverInfo> carDriverInfos);

        /**
         * Called after addRefuel succeeds. It carries no data, so the view must reload to see the
         * new entry.
         */
        void addRefuelSuccess();

        /**
         * Success signal for addFuelUpRecord. It returns no data.
         */
        void addFuelUpRecordSuccess();
    }

}
