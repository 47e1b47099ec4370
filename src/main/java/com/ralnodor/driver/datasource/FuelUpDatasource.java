/*
 * Groups fuel-up records with the car and service lookups that go with them. Each call takes its
 * inputs (a page number, a parameter map, or record and location objects) plus a @NonNull
 * callback. The callback's success method carries the typed result or nothing, its fail method
 * carries a message, and it inherits onLoginTimeOut, so listeners have three outcomes to handle.
 */
package com.ralnodor.driver.datasource;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralnodor.driver.datasource.bean.CarDriverInfo;
import com.ralnodor.driver.datasource.bean.FuelUpInfo;
import com.ralnodor.driver.datasource.bean.LocationInfo;
import com.ralnodor.driver.datasource.bean.NewFuelUpInfo;
import com.ralnodor.driver.datasource.bean.ServiceInfo;

import java.util.List;
import java.util.Map;

public interface FuelUpDatasource {


    /**
     * page selects one page of the record list; page size and the first page index are left to the
     * implementation.
     */
    void fetchFuelUpList(int page, @NonNull fetchFuelUpRecordListCallback callback);

    void fetchFuelUpDetail(Map<String, Object> map, @NonNull fetchFuelUpDetailCallback callback);

    void addFuelUpRecord(FuelUpInfo info, LocationInfo locationInfo, @NonNull addFuelUpRecordCallback callback);

    /**
     * getRefuel is the only method here that also takes an Android Context.
     */
    void getRefuel(Map<String, Object> map, Context context, @NonNull getRefuelCallback callback);

    /**
     * Unlike the other map-based calls here, this one restricts its parameter values to String.
     */
    void addRefuel(Map<String, String> map, @NonNull addRefuelCallback callback);

    void getCar(Map<String, Object> map, @NonNull getCarCallback callback);

    void getService(Map<String, Object> map, @NonNull getServiceCallback callback);


    interface getServiceCallback extends BaseCallback {
        void getServiceSuccess(List<ServiceInfo> list);
        void getServiceFail(String msg);
    }

    interface getCarCallback extends BaseCallback {
        void getCarSuccess(List<CarDriverInfo> list);
        void getCarFail(String msg);
    }

    interface addRefuelCallback extends BaseCallback {
        void addRefuelSuccess();
        void addRefuelFail(String msg);
    }

    interface getRefuelCallback extends BaseCallback {
        void getRefuelSuccess(List<NewFuelUpInfo> list);
        void getRefuelFail(String msg);
    }

    interface fetchFuelUpRecordListCallback extends BaseCallback {
        void fetchFuelUpRecordListSuccess(List<FuelUpInfo> list);
        void fetchFuelUpRecordListFail(String msg);
    }

    interface fetchFuelUpDetailCallback extends BaseCallback {
        void fetchFuelUpDetailSuccess(FuelUpInfo info);
        void fetchFuelUpDetailFail(String msg);
    }

    interface addFuelUpRecordCallback extends BaseCallback {
        void addFuelUpRecordSuccess();
        void addFuelUpRecordFail(String msg);
    }

}
