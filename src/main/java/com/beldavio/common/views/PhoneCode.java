/*
 * Six-box verification code entry. A hidden EditText receives keystrokes or pastes; each change is
 * moved into codeList and the EditText is emptied. updateCodeViews copies the list entries into
 * the six TextViews in order. It then reports to the OnInputListener: complete, with the joined
 * code, when six entries are held, and incomplete otherwise. A delete key-down removes the last
 * entry through the same refresh path, while clear() resets the boxes and list without notifying
 * the listener.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.beldavio.common.R;

/**
 * 手机验证码输入框（六位验证码）
 */
public class PhoneCode extends RelativeLayout {
	private Context context;
	private TextView codeView1;
	private TextView codeView2;
	private TextView codeView3;
	private TextView codeView4;
	private TextView codeView5;
	private TextView codeView6;
	private EditText codeInput;  //输入框

	private InputMethodManager inputMethodManager;

	/**
	 * Ordered entries shown in the boxes, where index 0 fills codeView1. Its size stays at six or
	 * fewer, because single inputs stop being added at six and a long paste is trimmed to six.
	 */
	private List<String> codeList = new ArrayList();//单个输入框所输入内容的集合
	private OnInputListener inputListener; // 输入监听器（六位验证码输入完成通知）

	public PhoneCode(Context context) {
		super(context);
		this.context = context;
		initLayout();
	}

	public PhoneCode(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout();
	}

	private void initLayout() {
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		View rootView = LayoutInflater.from(context).inflate(R.layout.common_phone_code, this);
		bindViews(rootView); // 绑定控件
		addInputListeners(); // 增加输入监听器
	}

	/**
	 * 绑定子控件
	 *
	 * @param rootView 根视图
	 */
	private void bindViews(View rootView) {
		codeView1 = (TextView) rootView.findViewById(R.id.tv_code1);
		codeView2 = (TextView) rootView.findViewById(R.id.tv_code2);
		codeView3 = (TextView) rootView.findViewById(R.id.tv_code3);
		codeView4 = (TextView) rootView.findViewById(R.id.tv_code4);
		codeView5 = (TextView) rootView.findViewById(R.id.tv_code5);
		codeView6 = (TextView) rootView.findViewById(R.id.tv_code6);
		codeInput = (EditText) rootView.findViewById(R.id.et_code);
		// Focus goes to the EditText so that typed keys reach the TextWatcher below.
		codeInput.requestFocus();
		// 输入长按可以粘贴
		codeInput.setLongClickable(true);
	}

	// 增加输入监听器
	private void addInputListeners() {
		// 验证码输入监听
		codeInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the field further down calls back into this method with empty text, and
				// this guard ends that nested call, so no entry is added for it.
				if (s == null || s.length() <= 0) {
					return;
				}

				// 清空输入框
				codeInput.setText("");
				// With six entries already held, further input is dropped, though the field has
				// already been emptied above.
				if (codeList.size() >= 6) {
					// 已经输入六位内容
					return;
				}
				String newInput = s.toString().trim();
				// Six or more characters at once, as from a paste, replace the whole list instead
				// of appending to it.
				if (newInput.length() >= 6) {
					// One string per character. If split returns a leading empty element, "123456"
					// gives seven entries and removing index 0 leaves the six digits. Elements are
					// removed from the front until six remain.
					List<String> codes = Arrays.asList(newInput.split(""));
					codeList = new ArrayList(codes);
					// 超过六位时剔除第一个
					while (codeList != null && codeList.size() > 6) {
						// For example, a pasted "1234567" keeps its last six characters, "234567".
						codeList.remove(0);
					}
					updateCodeViews();
				} else {
					// 输入一位内容
					codeList.add(newInput); // 加入新内容
					updateCodeViews(); // 刷新输入内容
				}
			}
		});

		// 删除验证码
		codeInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				// With nothing entered, the key is left to the EditText's default handling.
				if (codeList == null || codeList.size() <= 0) {
					return false;
				}

				// 按下删除键时删除最后一位
				if (keyCode == KeyEvent.KEYCODE_DEL
						&& keyEvent.getAction() == KeyEvent.ACTION_DOWN
						&& codeList.size() > 0) {
					codeList.remove(codeList.size() - 1); // 删除最后一个
					updateCodeViews(); // 刷新输入内容
					// Returning true consumes the delete event so the EditText does not handle it
					// as well.
					return true;
				}
				return false;
			}
		});


	}

	/**
	 * 刷新输入框内输入的内容
	 */
	private void updateCodeViews() {
		// Boxes past the list's size are set to empty, so after a delete the trailing box is
		// cleared.
		String code1 = "";
		String code2 = "";
		String code3 = "";
		String code4 = "";
		String code5 = "";
		String code6 = "";

		if (codeList.size() >= 1) {
			code1 = codeList.get(0);
		}
		if (codeList.size() >= 2) {
			code2 = codeList.get(1);
		}
		if (codeList.size() >= 3) {
			code3 = codeList.get(2);
		}
		if (codeList.size() >= 4) {
			code4 = codeList.get(3);
		}
		if (codeList.size() >= 5) {
			code5 = codeList.get(4);
		}
		if (codeList.size() >= 6) {
			code6 = codeList.get(5);
		}

		codeView1.setText(code1);
		codeView2.setText(code2);
		codeView3.setText(code3);
		codeView4.setText(code4);
		codeView5.setText(code5);
		codeView6.setText(code6);

		// Every refresh notifies, so the listener hears each add and delete, not only completion.
		notifyInputListener();
	}

	/**
	 * 清空输入内容（注意：该方法不会触发输入监听器）
	 */
	public void clear() {
		codeView1.setText("");
		codeView2.setText("");
		codeView3.setText("");
		codeView4.setText("");
		codeView5.setText("");
		codeView6.setText("");
		// The list is emptied directly, and the field's empty text is ignored by the watcher, so
		// no listener call follows.
		codeList.clear();
		codeInput.setText("");
	}

	/**
	 * 通知输入监听器
	 */
	private void notifyInputListener() {
		if (inputListener == null) {
			return;
		}

		// 回调通知
		if (codeList.size() == 6) {
			inputListener.onComplete(getPhoneCode());
		} else {
			inputListener.onIncomplete();
		}
	}

	/**
	 * 设置输入监听器
	 */
	public void setOnInputListener(final OnInputListener inputListener) {
		this.inputListener = inputListener;
	}

	/**
	 * 延迟1500毫秒后弹出输入法键盘
	 */
	public void requestInputFocus() {
		if (inputMethodManager == null || codeInput == null) {
			return;
		}
		// The keyboard is requested through the view's message queue after 1500 ms rather than at
		// once.
		codeInput.postDelayed(new Runnable() {
			@Override
			public void run() {
				inputMethodManager.showSoftInput(codeInput, 0);
			}
		}, 1500L);
	}

	// ************************** 提供对外输入监听器
	public interface OnInputListener {
		/**
		 * 验证码输入完毕回调
		 *
		 * @param phoneCode 验证码
		 */
		void onComplete(String phoneCode);

		void onIncomplete();  //未输入完毕回调
	}

	/**
	 * 获取手机验证码（用于提供给对外验证码输入监听器获取）
	 */
	public String getPhoneCode() {
		StringBuilder builder = new StringBuilder();
		// Entries are joined in order with no separator; an empty list gives an empty string.
		for (String code : codeList) {
			builder.append(code);
		}
		return builder.toString();
	}
}
