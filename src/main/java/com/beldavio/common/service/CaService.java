/*
 * ARouter provider contract for certificate work: request a certificate with a PIN, or open
 * signing; both take a Context and a callback.
 */
package com.beldavio.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.CaCertificateCallback;
import unnamed.CaSignatureCallback;

public interface CaService extends IProvider {
    void requestCertificate( Context context, String pin, CaCertificateCallback callback);
    void openCaSignature(Context context,CaSignatureCallback callback);
}
