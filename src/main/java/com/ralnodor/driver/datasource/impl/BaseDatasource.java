/*
 * Shared helpers for reading a JSON reply made of code, msg and data members, and for reacting
 * when the login is lost. DriverDatasourceImpl calls isNotNull first, then isSuccess, then
 * isNeedLogin. On a login code it calls fecthToken, which shows a dialog that leads to
 * LoginActivity.
 */
package com.ralnodor.driver.datasource.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralnodor.driver.activity.LoginActivity;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.common.utils.ActivityManager;
import com.ralnodor.driver.common.utils.DialogUtils;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;
import com.ralnodor.driver.eventbus.EventBusMsgType;

import org.greenrobot.eventbus.EventBus;

public class BaseDatasource
{
	/** 获取状态码 */
	public int getCode(JsonObject jsonObject)
	{
		// Returns -1 when the object is null, "code" is absent or JSON null, or the value is not a
		// number, because the catch swallows every exception.
		int code = -1;
		try
		{
			code = jsonObject.get("code").getAsInt();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return code;
	}

	/** 获取描述 */
	public String getMessage(JsonObject jsonObject)
	{
		// Falls back to a fixed message when "msg" is missing or JSON null; unlike getCode, it
		// throws if jsonObject itself is null.
		return jsonObject.get("msg") == null || jsonObject.get("msg").isJsonNull() ? "未知异常" : jsonObject.get("msg").getAsString();
	}

	/** 获取主要内容 */
	public JsonObject getDataJsonObject(JsonObject result)
	{
		// Throws NullPointerException if "data" is absent and IllegalStateException if it is not
		// an object.
		return result.get("data").getAsJsonObject();
	}

	public JsonArray getDataJsonArray(JsonObject result)
	{
		return result.get("data").getAsJsonArray();
	}

	/** 判断结果是否为空 */
	public boolean isNotNull(JsonObject result)
	{
		if (result != null)
		{
			return true;
		}
		return false;
	}

	/** 判断是否成功 */
	public boolean isSuccess(JsonObject jsonObject)
	{
		boolean isSuccess = false;
		switch (getCode(jsonObject))
		{
		// 成功的
		case Constant.RESPONSE_SUCCESS:
			isSuccess = true;
			break;
		// 在其他地点登录
		case Constant.RESPONSE_OTHER_LOGIN:
			// Each check of a reply with this code posts an event as a side effect. The same code
			// also makes isNeedLogin true, so a caller that tests both gets the event and the
			// login dialog.
			EventBus.getDefault()
					.post(EventBusMsgType.TYPE_OTHER_LOGIN);
			break;
		}
		return isSuccess;
	}

	/** 判断是否需要重新登录 */
	public boolean isNeedLogin(JsonObject jsonObject)
	{
		boolean isNeed = false;
		switch (getCode(jsonObject))
		{
		// 需要退出登录的
		case Constant.RESPONSE_NOT_LOGIN:
		case Constant.RESPONSE_TIMEOUT:
			isNeed = true;
			break;
		// 在其他地点登录
		case Constant.RESPONSE_OTHER_LOGIN:
			isNeed = true;
			break;
		}
		return isNeed;
	}

	/** 失效token */
	public void fecthToken(Context context)
	{
		// The dialog attaches to whatever activity ActivityManager reports as current, not to the
		// context passed in.
		final Activity activity = ActivityManager.getInstance().currentActivity();
		DialogUtils.showTipOneBtnDialog(activity, "提示", "当前账号登录超时，请重新登录！",
										"取消", "确定", false, false, true, true, new DialogUtils.TipDialogListener() {
					@Override
					public void onLeftOnclick(Dialog dialog)
					{
					}

					@Override
					public void onRightOnclick(Dialog dialog)
					{
						// Opens LoginActivity first, then clears the stored token, then finishes
						// the tracked activities.
						Intent intent = new Intent(activity, LoginActivity.class);
						activity.startActivity(intent);
						SharedPreferencesUtil.getInstance().persistentToken(null);
						ActivityManager.getInstance().finishAllActivity();
					}
				});
	}
}
