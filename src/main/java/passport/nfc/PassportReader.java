package passport.nfc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import lds.FileParser;
import lds.FormFactory;
import lds.KotlinResult;
import lds.PreferencesDefinition;
import lds.ResultUtils;
import lds.RememberedUserType;
import lds.SectionPicker;
import lds.SecurityInfo;
import lds.ValueMapper;

import datagroups.AnalyticsDefinition;
import datagroups.ComFile;
import datagroups.ComposeRenderer;
import datagroups.Dg11Data;
import datagroups.LoggerDefinition;
import datagroups.MrzRecord;
import datagroups.PrimaryButton;
import datagroups.TrackerDefinition;

import colorspace.ColorSpaceException;

import com.google.crypto.tink.shaded.protobuf.i1_2;

import com.talbetro.vdnfcscanner.NfcScanFragment;

import biometrics.FaceImage;
import biometrics.FaceInfo;
import biometrics.FingerImage;
import biometrics.FingerInfo;

import icc.ICCProfileException;

import app.camera.LayoutUtils;

import scan.KeyPath;

import nfc.NfcPatterns;

import passport.DataGroupMatch;

import protocol.KeyDerivation;

import mrtd.BACKeySpec;
import mrtd.CryptoUtils;
import mrtd.PaceKey;
import mrtd.PassportService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.icao.DataGroupHash;
import org.bouncycastle.asn1.icao.LDSSecurityObject;
import org.bouncycastle.asn1.x509.Certificate;
import org.spongycastle.jce.provider.BouncyCastleProvider;

public final class PassportReader {
    public Intent intent;
    public IsoDep isoDep = null;
    public CardService cardService = null;
    public PassportService passportService = null;
    public NfcScanFragment listener;
    public boolean aborted = false;
    public boolean connectionLost = false;

    public String documentNumber = "000000000";
    public String dateOfBirth = "000000";
    public String dateOfExpiry = "000000";
    public boolean paceSuccess = false;
    public boolean bacSuccess = false;
    public boolean eacSuccess = false;
    public boolean activeAuthSuccess = false;
    public ArrayList validationResults;

    public int passwordType;
    public int accessType;
    public String canNumber = "";

    public KotlinResult sod = null;
    public MrzRecord dg1 = null;
    public LoggerDefinition dg1File = null;
    public TrackerDefinition dg2 = null;
    public AnalyticsDefinition dg3 = null;
    public Dg11Data dg11 = null;
    public PrimaryButton dg14 = null;
    public ComposeRenderer dg15 = null;

    public List requestedFields = new ArrayList();
    public final ArrayList paceInfos = new ArrayList();

    public PassportReader() {
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    public final synchronized KeyPath readCard(Activity activityY) {
        Tag tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");

        try {
            if ((isoDep != null) && isoDep.isConnected())
                isoDep.close();
        } catch (IOException e) {
            reportError(0);
            return null;
        }
        isoDep = IsoDep.get(tag);
        connectionLost = false;
        aborted = false;
        validationResults = new ArrayList();

        try {
            isoDep.connect();
            isoDep.setTimeout(60000);
        } catch (IOException e) {
            reportError(0);
            return null;
        }
        cardService = CardService.getInstance(isoDep);

        try {
            this.passportService = new PassportService(cardService);
            this.passportService.open();
        } catch (CardServiceException e) {
            reportError(e.getSW());
            return null;
        } catch (Exception e) {
            reportError(0);
            return null;
        }

        bacSuccess = false;
        paceSuccess = false;
        this.authenticatePace();

        //Fallback: try bac if there has been an error other than
        //connectionLost and when the card does not support PACE
        if (!this.connectionLost && this.paceSuccess == false) {
            try {
                // EF.COM
                passportService.readFile((short) 286).read();     //testing if plainAccess works
            } catch (Exception ign) {
                this.documentNumber = this.documentNumber.replace("_", "0");
                this.dateOfBirth = this.dateOfBirth.replace("_", "0");
                this.dateOfExpiry = this.dateOfExpiry.replace("_", "0");
                BACKeySpec bacKey = new BACKeySpec(this.documentNumber, this.dateOfBirth, this.dateOfExpiry);
                try {
                    this.passportService.performBac(bacKey);
                    this.bacSuccess = true;
                } catch (CardServiceException e) {
                    this.connectionLost = this.passportService.isConnectionLost(e);
                }
            }
        }
        boolean basicSuccess = (this.paceSuccess || this.bacSuccess);
        if (this.connectionLost) {
            reportError(-1);
            closeConnections();
            return null;
        }
        if (!basicSuccess) {
            reportError(0x6700);
            closeConnections();
            return null;
        }
        if (aborted) {
            closeConnections();
            return null;
        }

        HashMap<String, Object> result = null;
        readFiles:
        {
            CardFileInputStream in;
            try {
                // EF.COM
                in = this.passportService.readFile((short) 286);
            } catch (CardServiceException e) {
                reportError(e.getSW());
                break readFiles;
            }

            ComFile comFile;
            try {
                comFile = (ComFile) FileParser.parse((short) 286, in);
            } catch (IOException e) {
                reportError(0);
                break readFiles;
            }
            int[] tagList = comFile.getTagList();
            List<Integer> tagList1 = new ArrayList<>();
            for (int i : tagList) {
                tagList1.add(i);
            }
            try {
                // EF.SOD
                in = this.passportService.readFile((short) 285);
                this.sod = (KotlinResult) FileParser.parse((short) 285, in);
            } catch (Exception e) {
            }

            if (dg1 == null) {
                long millisecond = System.currentTimeMillis();

                if (tagList1.contains(0x61)) {
                    try {
                        // EF.DG1
                        in = this.passportService.readFile((short) 257);
                        this.dg1 = (MrzRecord) ((this.dg1File = (LoggerDefinition) FileParser.parse((short) 257, in)).getMrz());
                    } catch (CardServiceException e) {
                        reportError(e.getSW());
                    } catch (IOException e) {
                        reportError(0);
                    }
                    if(dg1File != null) {
                        try {
                            in = this.passportService.readFile((short) 257);
                            verifyDataGroup(1, NfcPatterns.readBytes(in));
                        } catch (IOException | CardServiceException e) {
                            verifyDataGroup(1, null);
                        }
                    } else {
                        verifyDataGroup(1, null);
                    }
                }

                long millisecond2 = System.currentTimeMillis();
            }

            if (!aborted && dg11 == null) {
                long millisecond = System.currentTimeMillis();
                if (tagList1.contains(0x6B)) {
                    try {
                        // EF.DG11
                        in = this.passportService.readFile((short) 267);
                        dg11 = (Dg11Data) FileParser.parse((short) 267, in);
                    } catch (IOException e) {
                        reportError(0);
                    } catch (CardServiceException e) {
                        reportError(e.getSW());
                    }
                    if(dg11 != null) {
                        try {
                            in = this.passportService.readFile((short) 267);
                            verifyDataGroup(11, NfcPatterns.readBytes(in));
                        } catch (IOException | CardServiceException e) {
                            verifyDataGroup(11, null);
                        }
                    } else {
                        verifyDataGroup(11, null);
                    }
                }

                long millisecond2 = System.currentTimeMillis();
            }

            if (!aborted && this.dg14 == null) {
                long millisecond = System.currentTimeMillis();
                if (tagList1.contains(0x6E)) {
                    try {
                        // EF.DG14
                        in = this.passportService.readFile((short) 270);
                        dg14 = (PrimaryButton) FileParser.parse((short) 270, in);
                    } catch (IOException e) {
                        this.reportError(0);
                    } catch (CardServiceException e) {
                        this.reportError(e.getSW());
                    }
                    if(dg14 != null) {
                        try {
                            in = this.passportService.readFile((short) 270);
                            verifyDataGroup(14, NfcPatterns.readBytes(in));
                        } catch (IOException | CardServiceException e) {
                            verifyDataGroup(14, null);
                        }
                    } else {
                        verifyDataGroup(14, null);
                    }

                }

                long millisecond2 = System.currentTimeMillis();
            }

            // Chip authentication with the key info found in DG14
            if (this.dg14 != null) {
                PreferencesDefinition caInfo = null;
                SectionPicker caKey = null;
                Iterator it = dg14.getInfoSet().iterator();
                while (it.hasNext()) {
                    SecurityInfo info = (SecurityInfo) it.next();
                    if (info instanceof PreferencesDefinition) {
                        caInfo = (PreferencesDefinition) info;
                    } else if (info instanceof SectionPicker) {
                        caKey = (SectionPicker) info;
                    }
                }
                if (caInfo != null && caKey != null) {
                    try {
                        this.passportService.doChipAuth(caInfo.getOid(), caInfo.getKeyId(), caKey.getPublicKey());
                        this.eacSuccess = true;
                    } catch (CardServiceException e) {
                        this.eacSuccess = false;
                    }
                } else {
                    this.eacSuccess = false;
                }
            } else {
                this.eacSuccess = false;
            }

            if (!aborted && this.dg15 == null) {
                long millisecond = System.currentTimeMillis();
                if (tagList1.contains(0x6f)) {
                    try {
                        // EF.DG15
                        in = this.passportService.readFile((short) 271);
                        this.dg15 = (ComposeRenderer) FileParser.parse((short) 271, in);
                    } catch (IOException e) {
                        reportError(0);
                    } catch (CardServiceException e) {
                        reportError(e.getSW());
                    }
                    if(dg15 != null) {
                        try {
                            in = this.passportService.readFile((short) 271);
                            verifyDataGroup(15, NfcPatterns.readBytes(in));
                        } catch (IOException | CardServiceException e) {
                            verifyDataGroup(15, null);
                        }
                    } else {
                        verifyDataGroup(15, null);
                    }
                }

                long millisecond2 = System.currentTimeMillis();
            }

            // Active Auth
            if (this.dg15 != null) {
                try {
                    PublicKey key = this.dg15.getPublicKey();
                    String keyAlgorithm = key.getAlgorithm();
                    String digestAlgorithm = "SHA1";
                    String signingAlgorithm = "SHA1WithRSA/ISO9796-2";
                    if ("EC".equals(keyAlgorithm) || "ECDSA".equals(keyAlgorithm)) {
                        ArrayList list = this.dg14.getAlgorithmInfos();
                        if (list.size() < 1) {
                            this.activeAuthSuccess = false;
                        }
                        signingAlgorithm = ResultUtils.resolveAlgorithm(((ResultUtils) list.get(0)).getProtocolOid());
                        digestAlgorithm = CryptoUtils.digestName(signingAlgorithm);
                    }
                    byte[] challenge = new byte[8];
                    (new SecureRandom()).nextBytes(challenge);
                    this.passportService.doActiveAuth(key, digestAlgorithm, signingAlgorithm, challenge);
                    this.activeAuthSuccess = true;
                } catch (Exception e) {
                    this.activeAuthSuccess = false;
                }
            }
            else {
                this.activeAuthSuccess = false;
            }

            if (!aborted) {
                // 1. DG2 File
                if(dg2 == null && tagList1.contains(0x75)) {
                    try {
                        in = this.passportService.readFile((short) 258);
                        this.dg2 = (TrackerDefinition) FileParser.parse((short) 258, in);
                    } catch (CardServiceException e) {
                        reportError(2);
                    } catch (IOException e) {
                        reportError(2);
                    }
                    if(dg2 != null) {
                        try {
                            in = this.passportService.readFile((short) 258);
                            verifyDataGroup(2, NfcPatterns.readBytes(in));
                        } catch (IOException | CardServiceException e) {
                            verifyDataGroup(2, null);
                        }
                    } else {
                        verifyDataGroup(2, null);
                    }
                }

                // 2. DG3 File
                if(dg3 == null && tagList1.contains(0x63)) {
                    try {
                        in = this.passportService.readFile((short) 259);
                        this.dg3 = (AnalyticsDefinition) FileParser.parse((short) 259, in);
                    } catch (CardServiceException e) {
                    }  catch (IOException e) {

                    }
                    if(dg3 != null) {
                        try {
                            in = this.passportService.readFile((short) 259);
                            verifyDataGroup(3, NfcPatterns.readBytes(in));
                        } catch (IOException | CardServiceException e) {
                            verifyDataGroup(3, null);
                        }
                    } else {
                        verifyDataGroup(3, null);
                    }
                }

                HashMap<String, Object> additionalFields = new HashMap();

                if (this.dg2 != null) {
                    byte[] image = null;

                    ArrayList imgs = new ArrayList();
                    for (FaceInfo fInfo : (ArrayList<FaceInfo>) this.dg2.getFaceInfos()) {
                        imgs.addAll(fInfo.getImages());
                    }

                    if (!imgs.isEmpty()) {
                        FaceImage jpeg2000Image = (FaceImage) imgs.get(0);

                        Bitmap decodedImage = decodePhoto(new DataInputStream(jpeg2000Image.getStream()), jpeg2000Image.getMimeType());
                        if (decodedImage != null) {
                            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                            decodedImage.compress(Bitmap.CompressFormat.PNG, 0, bOut);
                            String.format("Created PNG of size %dx%d", decodedImage.getWidth(), decodedImage.getHeight());
                            image = bOut.toByteArray();
                        } else {
                            image = null;
                        }
                    }

                    if (image != null) {
                        additionalFields.put("cut_photo", Base64.encodeToString(image, Base64.DEFAULT));
                    } else {
                        this.aborted = true;
                        this.reportError(2);
                    }
                }

                if (this.dg3 != null) {

                    ArrayList imgs = new ArrayList();
                    for (FingerInfo fInfo : (ArrayList<FingerInfo>) this.dg3.getFingerInfos()) {
                        imgs.addAll(fInfo.getImages());
                    }

                    byte[] image = null;

                    if (!imgs.isEmpty()) {
                        FingerImage jpeg2000Image = (FingerImage) imgs.get(0);

                        Bitmap decodedImage = decodePhoto(jpeg2000Image.getStream(), jpeg2000Image.getMimeType());

                        if (decodedImage != null) {
                            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                            decodedImage.compress(Bitmap.CompressFormat.PNG, 0, bOut);
                            String.format("Created PNG of size %dx%d", decodedImage.getWidth(), decodedImage.getHeight());
                            image = bOut.toByteArray();
                        } else {
                            image = null;
                        }
                    }


                    if (image != null) {
                        additionalFields.put("fingerprints", Base64.encodeToString(image, Base64.DEFAULT));
                    }
                }

                HashMap<String, Object> fileList = new HashMap<String, Object>();
                Iterator<?> it1 = this.requestedFields.iterator();
                while (it1.hasNext()) {
                    String key = (String) it1.next();
                    String value;
                    if (dg1 != null) {
                        if (key.equals("DG1_NAME")) {
                            fileList.put("DG1_NAME", TextUtils.join(" ", dg1.getNameParts()));
                        } else if (key.equals("DG1_SURNAME")) {
                            fileList.put("DG1_SURNAME", dg1.getSurname());
                        } else if (key.equals("DG1_DOC_TYPE")) {
                            fileList.put("DG1_DOC_TYPE", dg1.getDocType());
                        } else if (key.equals("DG1_NATIONALITY")) {
                            fileList.put("DG1_NATIONALITY", dg1.getNationality());
                        } else if (key.equals("DG1_DOC_NUMBER")) {
                            fileList.put("DG1_DOC_NUMBER", dg1.getDocNumber());
                        } else if (key.equals("DG1_DOB")) {
                            fileList.put("DG1_DOB", formatDate(1, dg1.getBirthDate()));
                        } else if (key.equals("DG1_DOE")) {
                            fileList.put("DG1_DOE", formatDate(2, dg1.getExpiryDate()));
                        } else if (key.equals("DG1_ISSUER")) {
                            fileList.put("DG1_ISSUER", dg1.getIssuer());
                        } else if (key.equals("DG1_SEX")) {
                            value = "";
                            String sex = dg1.getSex().toString().toLowerCase();
                            if (sex.contains("female")) {
                                value = "F";
                            } else if (sex.contains("male")) {
                                value = "M";
                            }
                            fileList.put("DG1_SEX", value);
                        } else if (key.equals("DG11_PERS_NUM")) {
                            value = dg1.getPersonalNumber();
                            if (value != null && !value.isEmpty())
                                fileList.put("DG11_PERS_NUM", value);
                        } else if (key.equals("DG1_OPT_DATA")) {
                            String optData = "";
                            if (dg1.getOptData1() != null) {
                                optData = dg1.getOptData1();
                            }
                            if (dg1.getOptData2() != null) {
                                optData += " " + dg1.getOptData2();
                            }
                            if (optData != null) {
                                optData = optData.replaceAll("-", "").replaceAll("<", " ").replaceAll("\\s{2,}", " ").trim();
                                if (!optData.isEmpty())
                                    fileList.put("DG1_OPT_DATA", optData);
                            }
                        }
                    }
                    if (dg11 != null) {
                        if (key.equals("DG1_ADDR_LINE")) {
                            ArrayList lines = dg11.getAddressLines();
                            if (lines != null)
                                fileList.put("DG1_ADDR_LINE", lines.get(0));
                        } else if (key.equals("DG1_ADDR_CITY")) {
                            ArrayList lines = dg11.getAddressLines();
                            if (lines != null && lines.size() >= 2)
                                fileList.put("DG1_ADDR_CITY", lines.get(1));
                        } else if (key.equals("DG1_ADDR_REGION")) {
                            ArrayList lines = dg11.getAddressLines();
                            if (lines != null && lines.size() >= 3)
                                fileList.put("DG1_ADDR_REGION", lines.get(2));
                        } else if (key.equals("DG11_BIRTH_PLACE")) {
                            ArrayList places = dg11.getBirthPlaces();
                            if (places != null && !places.isEmpty()) {
                                fileList.put("DG11_BIRTH_PLACE", places.get(0));
                            }
                        } else if (key.equals("DG11_BIRTH_STATE")) {
                            ArrayList places = dg11.getBirthPlaces();
                            if (places != null && places.size() > 1) {
                                fileList.put("DG11_BIRTH_STATE", places.get(1));
                            }
                        } else if (key.equals("DG11_PROF")) {
                            if (dg11.getProfession() != null) {
                                fileList.put("DG11_PROF", dg11.getProfession());
                            }
                        } else if (key.equals("DG11_TITLE")) {
                            if (dg11.getTitle() != null) {
                                fileList.put("DG11_TITLE", dg11.getTitle());
                            }
                        }
                    }
                }
                fileList.putAll(additionalFields);
                fileList.put("PACE_SUCCESS", paceSuccess ? "YES" : "NO");
                fileList.put("BAC_SUCCESS", bacSuccess ? "YES" : "NO");
                fileList.put("EAC_SUCCESS", this.eacSuccess ? "YES" : "NO");
                fileList.put("AA_SUCCESS", activeAuthSuccess ? "YES" : "NO");

                result = fileList;
            }
        }

        X509Certificate certificate = (this.sod != null) ? this.sod.getCertificate() : null;

        try {
            boolean valid = verifyMasterList(activityY.getAssets().open("masterList"));
        } catch (IOException e) {
            e.getMessage();
        }

        closeConnections();
        return new KeyPath(result, certificate != null ? new i1_2() : null, validationResults);
    }

    public static Bitmap decodePhoto(InputStream inputStream, String mimeType) {
        try {
            inputStream.reset();
            Bitmap decodedBitmap;
            switch (mimeType) {
                case "image/jpeg":
                    decodedBitmap = BitmapFactory.decodeStream(inputStream);
                    if (decodedBitmap != null) {
                        return decodedBitmap;
                    }

                    inputStream.reset();
                case "image/jp2":
                    decodedBitmap = imaging.Jpeg2000Decoder.decode(inputStream);
                    return (Bitmap) decodedBitmap;

                default:
                    Log.w("d", "Encountered an unsupported mime type (" + mimeType + ") while reading DG7 file");
                    return null;
            }
        } catch (IOException | ICCProfileException | ColorSpaceException e) {
            return null;
        }
    }

    public final void authenticatePace() {
        // Collect the ECDH PACE infos from EF.CardAccess
        this.paceInfos.clear();

        try {
            CardFileInputStream in = this.passportService.readFile((short) 284);
            FormFactory is = new FormFactory(in);
            Collection<SecurityInfo> si = Collections.unmodifiableCollection(is.securityInfos);

            si.size();

            Iterator iterator = si.iterator();

            while (iterator.hasNext()) {
                SecurityInfo securityInfo = (SecurityInfo) iterator.next();
                securityInfo.toString();
                if (securityInfo instanceof ValueMapper) {
                    ValueMapper secInfo = (ValueMapper) securityInfo;
                    if (ValueMapper.oidName(secInfo.protocolOid).startsWith("id-PACE-ECDH")) {
                        securityInfo.toString();
                        this.paceInfos.add(secInfo);
                    }
                }
            }

            this.paceInfos.size();
        } catch (Exception e) {
            if (e instanceof CardServiceException) {
                this.connectionLost = this.passportService.service.isConnectionLost(e);
            }
        }

        int serviceResponse = this.paceInfos.size();
        if (!this.connectionLost) {
            if (serviceResponse > 0) {
                try {
                    if (serviceResponse > 1) {
                        Log.w("d", "Found more than 1 PACE Info fields.");
                    }
                    PaceKey paceKey;
                    if (this.passwordType == 1) {
                        byte[] canBytes = this.canNumber.getBytes();
                        try {
                            canBytes = this.canNumber.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            CryptoUtils.LOGGER.log(Level.WARNING, "Exception", e);
                        }
                        // key type 2: CAN
                        paceKey = new PaceKey(canBytes, (byte) 2);
                    } else {

                        this.documentNumber = this.documentNumber.replace("_", "0");
                        this.dateOfBirth = this.dateOfBirth.replace("_", "0");
                        this.dateOfExpiry = this.dateOfExpiry.replace("_", "0");
                        BACKeySpec mrz = new BACKeySpec(this.documentNumber, this.dateOfBirth, this.dateOfExpiry);
                        byte[] seed = KeyDerivation.deriveKey(mrz);
                        // key type 1: MRZ
                        paceKey = new PaceKey(seed, (byte) 1);
                    }

                    ValueMapper si = (ValueMapper) this.paceInfos.get(0);
                    si.toString();
                    BigInteger param = si.parameter;
                    AlgorithmParameterSpec spec = ValueMapper.paceSpec(param);
                    this.passportService.doPace(paceKey, si.protocolOid, spec, param);
                    this.paceSuccess = true;
                    String.format("PACE authentication successful with key #%d", 0);
                } catch (GeneralSecurityException e) {
                } catch (net.sf.scuba.smartcards.CardServiceException e) {
                    if ((accessType == 1 || accessType == 2 || accessType == 4) && passwordType == 2) {
                        if (!canNumber.equalsIgnoreCase("")) {
                            passwordType = 1;
                            this.authenticatePace();

                            return;
                        }
                    } else {
                        this.connectionLost = this.passportService.service.isConnectionLost(e);
                    }
                }
            }

            if (!this.connectionLost) {
                try {
                    // Re-select the ICAO applet, through the secure channel if PACE succeeded
                    PassportService service = this.passportService;
                    boolean paceDone = this.paceSuccess;
                    if (service.appletSelected) {
                        PassportService.LOGGER.info("Re-selecting ICAO applet");
                    }
                    byte[] appletId = PassportService.APPLET_AID;
                    if (paceDone) {
                        service.apduService.sendSelectApplet(service.wrapper, appletId);
                    } else {
                        service.apduService.sendSelectApplet(null, appletId);
                    }
                    service.appletSelected = true;
                } catch (CardServiceException e) {
                    this.connectionLost = this.passportService.service.isConnectionLost(e);
                }
            }

        }
    }

    public final void reportError(int error) {
        this.aborted = true;
        switch (error) {
            case -2:
                this.intent = null;
                return;
            case 2:
                listener.postResult(NfcError.NFC_IMAGE_ERROR);
                return;
            case 3:
                listener.postResult(NfcError.NFC_FINGERPRINT_ERROR);
                return;
            case 25344:
            case 26368:
            case 27013:
                listener.postResult(NfcError.NFC_PINS_ERROR);
                return;
            default:
                listener.postResult(NfcError.NFC_CONNECTION_ERROR);
                return;
        }
    }

    public static String formatDate(int type, String date) {
        String year = date.substring(0, 2);
        String month = date.substring(2, 4);
        String day = date.substring(4, 6);
        int shortYear = Integer.parseInt(year);
        Calendar calendar = Calendar.getInstance();
        int shortCurrentYear = calendar.get(1) - 2000;
        if (type == 1 && shortYear >= shortCurrentYear) {
            year = LayoutUtils.joinYear("19", year);
        } else {
            year = LayoutUtils.joinYear("20", year);
        }
        return day + " " + month + " " + year;
    }

    public final void verifyDataGroup(int number, byte[] data) {
        if(this.sod != null) {

            byte[] calculatedHash = null;
            if(data != null) {
                try {
                    //Parse hashing algorithm from security object
                    LDSSecurityObject ldsSecText = KotlinResult.parse(sod.rawBytes);

                    String alg = null;
                    try {
                        String algName = ldsSecText.getDigestAlgorithmIdentifier().getAlgorithm().getId();
                        alg = RememberedUserType.digestName(algName);
                    } catch (NoSuchAlgorithmException e) {
                        KotlinResult.LOGGER.log(Level.WARNING, "Exception", e);
                    }

                    //create hash from data
                    MessageDigest md = MessageDigest.getInstance(alg);
                    calculatedHash = md.digest(data);
                } catch (Exception e) {
                    calculatedHash = null;
                }
            }

            try {
                LDSSecurityObject ldsSecText = KotlinResult.parse(sod.rawBytes);
                DataGroupHash[] dataGroupHash = ldsSecText.getDatagroupHash();
                TreeMap<Integer, byte[]> dgCalculatedHashes = new TreeMap<Integer, byte[]>();

                for (DataGroupHash dgHash : dataGroupHash) {
                    int dgNumber = dgHash.getDataGroupNumber();
                    byte[] hash = dgHash.getDataGroupHashValue().getOctets();
                    dgCalculatedHashes.put(dgNumber, hash);
                }
                byte[] storedHash = dgCalculatedHashes.get(number);
                DataGroupMatch match = new DataGroupMatch(number, storedHash, calculatedHash);
                validationResults.add(match);
                String.format("DG%d validation %s", number, match.matches ? "correct" : "error");
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public final boolean verifyMasterList(InputStream fin) {
        try {
            ASN1InputStream asn1In = new ASN1InputStream(fin);
            KeyStore certStore = null;
            certStore = KeyStore.getInstance(KeyStore.getDefaultType());
            certStore.load(null, null);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            ASN1Primitive asn1;
            while ((asn1 = asn1In.readObject()) != null) {
                ASN1Sequence seq = ASN1Sequence.getInstance(asn1);
                if (seq == null || seq.size() == 0) {
                    throw new IllegalArgumentException("null or empty sequence passed.");
                }
                if (seq.size() != 2) {
                    throw new IllegalArgumentException("Incorrect sequence size: " + seq.size());
                }
                ASN1Set set = ASN1Set.getInstance(seq.getObjectAt(1));
                for (int i = 0; i < set.size(); i++) {
                    Certificate cert = Certificate.getInstance(set.getObjectAt(i));
                    byte[] certData = cert.getEncoded();
                    ByteArrayInputStream bIn = new ByteArrayInputStream(certData);
                    java.security.cert.Certificate c = cf.generateCertificate(bIn);
                    certStore.setCertificateEntry(String.valueOf(i), c);
                }
            }

            List<X509Certificate> docCerts = sod.getCertChain();
            for (X509Certificate cert : docCerts) {
                cert.checkValidity();
            }

            CertPath cp = cf.generateCertPath(docCerts);
            PKIXParameters pp = new PKIXParameters(certStore);
            pp.setRevocationEnabled(false);

            CertPathValidator cpv = CertPathValidator.getInstance(CertPathValidator.getDefaultType());
            cpv.validate(cp, pp);

            Signature s;
            s = Signature.getInstance(this.sod.getCertificate().getSigAlgName());
            s.initVerify(this.sod.getCertificate());
            s.update(this.sod.getSignedData());

            byte[] encryptedDigest = RememberedUserType.parseSignedHash(this.sod.rawBytes).getEncryptedDigest().getOctets();
            boolean ret = s.verify(encryptedDigest);
            return ret;
        } catch (Exception ignored) {
            String msg = ignored.getMessage();
            return false;
        }
    }

    public final void closeConnections() {
        passportService.close();
        cardService.close();
        try {
            this.isoDep.close();
        } catch (IOException e) {
            this.reportError(0);
        }
    }
}
