/*
 * Holds one withdrawal record as four Strings and two ints, exposed only through getters and
 * setters with no checks.
 */
package com.ralnodor.driver.datasource.bean;

public class WithdrawInfo
{
	/**
	 * number, price and both dates stay unparsed text, so an amount in price must be parsed before
	 * any arithmetic.
	 */
	private String					number;
	private String					price;
	private String					apply_date;
	/**
	 * Both ints default to 0 when never set; this class gives the state values no meaning.
	 */
	private int						withdrawals_state;
	private String					pay_date;
	private int						withdrawals_record_id;

	public int getWithdrawals_record_id()
	{
		return withdrawals_record_id;
	}

	public void setWithdrawals_record_id(int withdrawals_record_id)
	{
		this.withdrawals_record_id = withdrawals_record_id;
	}

	public String getNumber()
	{
		return number;
	}

	public void setNumber(String number)
	{
		this.number = number;
	}

	public String getPrice()
	{
		return price;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	public String getApply_date()
	{
		return apply_date;
	}

	public void setApply_date(String apply_date)
	{
		this.apply_date = apply_date;
	}

	public int getWithdrawals_state()
	{
		return withdrawals_state;
	}

	public void setWithdrawals_state(int withdrawals_state)
	{
		this.withdrawals_state = withdrawals_state;
	}

	public String getPay_date()
	{
		return pay_date;
	}

	public void setPay_date(String pay_date)
	{
		this.pay_date = pay_date;
	}

}
