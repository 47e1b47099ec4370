/*
 * Sends the driver's push-mode setting to the driver repository and reports the outcome to the
 * view. setModel shows the loading indicator and forwards the mode, time type and start and end
 * times unchanged to setPushModel. The callback then hides the indicator and either confirms
 * success, shows the failure message, or passes "set_push_model" to reRequest on a login timeout.
 */
package com.ralnodor.driver.presenter;

import com.ralnodor.driver.contract.SetModelContract;
import com.ralnodor.driver.datasource.DriverDatasource;
import com.ralnodor.driver.datasource.respository.DriverRespository;

public class SetModelPresenter implements SetModelContract.Presenter {
    private SetModelContract.View view;
    private DriverRespository driverRespository;

    public SetModelPresenter(DriverRespository driverRespository, SetModelContract.View view) {
        this.driverRespository = driverRespository;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void setModel(int model, int timeType, String startTime, String endTime) {
        view.showRolling(true);
        driverRespository.setPushModel(model, timeType, startTime, endTime, new DriverDatasource.setPushModelCallBack() {
            @Override
            public void setSuccess() {
                view.showRolling(false);
                view.setModelSuccess();
            }

            @Override
            public void setFail(String msg) {
                view.showRolling(false);
                view.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("set_push_model");
            }
        });
    }
}
