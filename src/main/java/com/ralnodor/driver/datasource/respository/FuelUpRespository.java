/*
 * Puts one shared facade over a FuelUpDatasource for fuel-up records, refuel entries, service
 * lists and car lists. Each method calls the matching datasource method with its arguments
 * unchanged. It also passes an adapter callback that relays success, failure and login timeout
 * straight to the caller's callback. The adapters do not check for null, so callers must pass a
 * callback, as the NonNull annotations state. The datasource used is the one from the first
 * getInstance call.
 */
package com.ralnodor.driver.datasource.respository;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralnodor.driver.datasource.FuelUpDatasource;
import com.ralnodor.driver.datasource.bean.CarDriverInfo;
import com.ralnodor.driver.datasource.bean.FuelUpInfo;
import com.ralnodor.driver.datasource.bean.LocationInfo;
import com.ralnodor.driver.datasource.bean.NewFuelUpInfo;
import com.ralnodor.driver.datasource.bean.ServiceInfo;

import java.util.List;
import java.util.Map;

public class FuelUpRespository implements FuelUpDatasource {

    private FuelUpDatasource datasource;
    private static FuelUpRespository instance;

    private FuelUpRespository(FuelUpDatasource datasource) {
        this.datasource = datasource;
    }

    /**
     * Synchronized lazy creation. Once built, the instance keeps its first datasource, and the
     * argument of later calls is ignored.
     */
    public static synchronized FuelUpRespository getInstance(FuelUpDatasource datasource) {
        if (null == instance) {
            instance = new FuelUpRespository(datasource);
        }
        return instance;
    }

    @Override
    public void addFuelUpRecord(com.ralnodor.driver.datasource.bean.FuelUpInfo info,
                                LocationInfo locationInfo, @NonNull final addFuelUpRecordCallback callback) {
        // If callback were null, the adapter would still be created, and the null would only
        // surface as a NullPointerException when the datasource reports back, not at this call.
        datasource.addFuelUpRecord(info, locationInfo, new addFuelUpRecordCallback() {
            @Override
            public void addFuelUpRecordSuccess() {
                callback.addFuelUpRecordSuccess();
            }

            @Override
            public void addFuelUpRecordFail(String msg) {
                callback.addFuelUpRecordFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                // Login timeout takes no arguments and is relayed as its own signal, separate from
                // the failure path, so the caller can tell the two apart.
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchFuelUpDetail(Map<String, Object> param, @NonNull final fetchFuelUpDetailCallback callback) {
        datasource.fetchFuelUpDetail(param, new fetchFuelUpDetailCallback() {
            @Override
            public void fetchFuelUpDetailSuccess(FuelUpInfo fuelUpInfo) {
                callback.fetchFuelUpDetailSuccess(fuelUpInfo);
            }

            @Override
            public void fetchFuelUpDetailFail(String msg) {
                callback.fetchFuelUpDetailFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchFuelUpList(int page, @NonNull final fetchFuelUpRecordListCallback callback) {
        // The page number goes through as given, and the list from the datasource reaches the
        // caller as the same reference; there is no paging logic here.
        datasource.fetchFuelUpList(page, new fetchFuelUpRecordListCallback() {
            @Override
            public void fetchFuelUpRecordListSuccess(List<FuelUpInfo> fuelUpInfoList) {
                callback.fetchFuelUpRecordListSuccess(fuelUpInfoList);
            }

            @Override
            public void fetchFuelUpRecordListFail(String msg) {
                callback.fetchFuelUpRecordListFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void getRefuel(Map<String, Object> param, Context context, @NonNull final getRefuelCallback callback) {
        datasource.getRefuel(param, context, new getRefuelCallback() {
            @Override
            public void getRefuelSuccess(List<NewFuelUpInfo> list) {
                callback.getRefuelSuccess(list);
            }

            @Override
            public void getRefuelFail(String msg) {
                callback.getRefuelFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void addRefuel(Map<String, String> param,
                          @NonNull final addRefuelCallback callback) {
        // This map holds String values, unlike the Object-valued maps of the other calls, and is
        // forwarded without conversion.
        datasource.addRefuel(param, new addRefuelCallback() {
            @Override
            public void addRefuelSuccess() {
                callback.addRefuelSuccess();
            }

            @Override
            public void addRefuelFail(String msg) {
                callback.addRefuelFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void getService(Map<String, Object> param,
                           @NonNull final getServiceCallback callback) {
        // Same relay as getCar below: a list on success, a message on failure, and a bare timeout
        // signal.
        datasource.getService(param, new getServiceCallback() {
            @Override
            public void getServiceSuccess(List<ServiceInfo> list) {
                callback.getServiceSuccess(list);
            }

            @Override
            public void getServiceFail(String msg) {
                callback.getServiceFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void getCar(Map<String, Object> param,
                       @NonNull final getCarCallback callback) {
        datasource.getCar(param, new getCarCallback() {
            @Override
            public void getCarSuccess(List<CarDriverInfo> list) {
                callback.getCarSuccess(list);
            }

            @Override
            public void getCarFail(String msg) {
                callback.getCarFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }
}
