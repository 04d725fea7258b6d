/*
 * Reads an ICAO travel document chip over Android NFC and turns it into a map of requested fields,
 * photo data, authentication flags and per-data-group hash checks. readCard is the entry point and
 * the only caller of the other instance methods. It opens the IsoDep link and unlocks the chip
 * with authenticatePace, falling back to BAC with the MRZ values. It then reads EF.COM, EF.SOD and
 * the listed data groups, running chip and active authentication when DG14 and DG15 are present.
 * Each read group is checked against the SOD through verifyDataGroup, and the SOD is checked
 * against a bundled master list. The fields must be set before the call, and reportError's aborted
 * flag steers which later steps still run.
 */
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

import org.jmrtd.lds.LDSFileUtil;
import org.jmrtd.lds.CardAccessFile;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.ChipAuthenticationInfo;
import org.jmrtd.lds.ActiveAuthenticationInfo;
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.PACEInfo;
import org.jmrtd.lds.SignedDataUtil;

import org.jmrtd.lds.icao.DG3File;
import org.jmrtd.lds.icao.COMFile;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.lds.icao.DG11File;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.icao.DG14File;
import org.jmrtd.lds.icao.DG2File;

import colorspace.ColorSpaceException;

import com.google.crypto.tink.shaded.protobuf.i1_2;

import com.talbetro.vdnfcscanner.NfcScanFragment;

import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;
import org.jmrtd.lds.iso19794.FingerImageInfo;
import org.jmrtd.lds.iso19794.FingerInfo;

import icc.ICCProfileException;

import app.camera.LayoutUtils;

import keys.KeyPath;

import nfc.NfcPatterns;

import passport.DataGroupMatch;

import org.jmrtd.BACKey;
import org.jmrtd.PACEKeySpec;
import org.jmrtd.PassportService;
import org.jmrtd.Util;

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
import java.util.logging.Logger;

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
    /**
     * Must hold the NFC discovery intent before readCard runs, because the tag is taken from its
     * extras; reportError(-2) clears it.
     */
    public Intent intent;
    /**
     * Replaced by a fresh IsoDep for the tag on every readCard call; any older connection is
     * closed first.
     */
    public IsoDep isoDep = null;
    public CardService cardService = null;
    public PassportService passportService = null;
    /**
     * Receives every error posted by reportError, so it must be set before readCard or any error
     * path will throw.
     */
    public NfcScanFragment listener;
    /**
     * Set by each reportError call and reset only at the start of readCard; once true, the
     * remaining data-group sections guarded by !aborted are skipped.
     */
    public boolean aborted = false;
    /**
     * Updated from PassportService.isConnectionLost after card failures; when true after
     * authentication, readCard posts a connection error instead of trying to read.
     */
    public boolean connectionLost = false;

    /**
     * Used as the MRZ inputs for both the PACE key seed and the BAC key; any underscores are
     * turned into '0' before a key is built.
     */
    public String documentNumber = "000000000";
    public String dateOfBirth = "000000";
    public String dateOfExpiry = "000000";
    public boolean paceSuccess = false;
    public boolean bacSuccess = false;
    public boolean eacSuccess = false;
    public boolean activeAuthSuccess = false;
    /**
     * Collects one DataGroupMatch per verified data group during a readCard call and is passed on
     * in the returned KeyPath.
     */
    public ArrayList validationResults;

    /**
     * Value 1 makes authenticatePace use canNumber as a CAN key; any other value uses the MRZ
     * fields. A failed PACE attempt can switch it to 1 for good.
     */
    public int passwordType;
    /**
     * Only consulted after a failed PACE attempt: values 1, 2 or 4 together with passwordType 2
     * permit the retry with the CAN.
     */
    public int accessType;
    public String canNumber = "";

    /**
     * Parsed from EF.SOD; when it stays null, verifyDataGroup records nothing and the returned
     * certificate part is null.
     */
    public SODFile sod = null;
    /**
     * The data-group fields are not cleared by readCard, so on a reused reader any group already
     * loaded is skipped on later reads.
     */
    public MRZInfo dg1 = null;
    public DG1File dg1File = null;
    public DG2File dg2 = null;
    public DG3File dg3 = null;
    public DG11File dg11 = null;
    public DG14File dg14 = null;
    public DG15File dg15 = null;

    /**
     * String keys such as "DG1_NAME" choosing which DG1/DG11 values go into the result map; keys
     * the code does not recognise are ignored.
     */
    public List requestedFields = new ArrayList();
    /**
     * Holds only the ECDH PACEInfo entries found in EF.CardAccess; authenticatePace clears it
     * first and uses the first entry.
     */
    public final ArrayList paceInfos = new ArrayList();

    /**
     * Puts the Bouncy Castle provider at position 1 so later getInstance lookups for digests,
     * signatures and certificates prefer it; if a provider of that name is already installed,
     * insertProviderAt adds nothing.
     */
    public PassportReader() {
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * Runs the whole session on the tag in the intent and returns a KeyPath, or null when
     * connecting, authenticating or closing an old link fails. Synchronized so that two scans
     * cannot share the reader's fields at once. A failure after authentication does not return
     * null: the labeled block is left with result still null, and the certificate check and
     * closing still run.
     */
    public final synchronized KeyPath readCard(Activity activity) {
        Tag tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");

        try {
            // Closes a connection left over from an earlier scan; failing to close counts as a
            // connection error and ends the call.
            if ((isoDep != null) && isoDep.isConnected())
                isoDep.close();
        } catch (IOException e) {
            reportError(0);
            return null;
        }
        isoDep = IsoDep.get(tag);
        connectionLost = false;
        aborted = false;
        // A new list per call, so validation results from an earlier scan never mix into this one.
        validationResults = new ArrayList();

        try {
            isoDep.connect();
            // Allows up to 60000 ms per exchange, since large groups such as DG2 can take a long
            // time to read.
            isoDep.setTimeout(60000);
        } catch (IOException e) {
            reportError(0);
            return null;
        }
        cardService = CardService.getInstance(isoDep);

        try {
            // The two false flags are passed straight to the PassportService constructor; if open
            // fails, the raw link is closed and the card's status word, or 0, is reported.
            this.passportService = new PassportService(cardService, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH, PassportService.DEFAULT_MAX_BLOCKSIZE, false, false);
            this.passportService.open();
        } catch (CardServiceException e) {
            try { isoDep.close(); } catch (IOException ignored) { }
            reportError(e.getSW());
            return null;
        } catch (Exception e) {
            try { isoDep.close(); } catch (IOException ignored) { }
            reportError(0);
            return null;
        }

        // Both flags are cleared here so a result from an earlier scan cannot count as success for
        // this one.
        bacSuccess = false;
        paceSuccess = false;
        this.authenticatePace();

        //Fallback: try bac if there has been an error other than
        //connectionLost and when the card does not support PACE
        if (!this.connectionLost && this.paceSuccess == false) {
            // A plain EF.COM read acts as the probe: BAC is attempted only when that read throws,
            // which means the chip needs secure messaging.
            try {
                // EF.COM
                passportService.getInputStream(PassportService.EF_COM).read();     //testing if plainAccess works
            } catch (Exception ign) {
                // Underscores become '0' so the BACKey built below matches the key data
                // authenticatePace uses.
                this.documentNumber = this.documentNumber.replace("_", "0");
                this.dateOfBirth = this.dateOfBirth.replace("_", "0");
                this.dateOfExpiry = this.dateOfExpiry.replace("_", "0");
                BACKey bacKey = new BACKey(this.documentNumber, this.dateOfBirth, this.dateOfExpiry);
                try {
                    this.passportService.doBAC(bacKey);
                    this.bacSuccess = true;
                } catch (CardServiceException e) {
                    this.connectionLost = this.passportService.isConnectionLost(e);
                }
            }
        }
        // Without PACE or BAC the remaining files cannot be read, so the session ends here. The
        // 0x6700 passed below equals 26368, so reportError posts NFC_PINS_ERROR for this case.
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
        // Any break out of this labeled block skips all further reading but still reaches the
        // certificate check and closeConnections, returning a KeyPath with a null result.
        readFiles:
        {
            CardFileInputStream in;
            try {
                // EF.COM
                in = this.passportService.getInputStream(PassportService.EF_COM);
            } catch (CardServiceException e) {
                reportError(e.getSW());
                break readFiles;
            }

            COMFile comFile;
            try {
                comFile = (COMFile) LDSFileUtil.getLDSFile(PassportService.EF_COM, in);
            } catch (IOException e) {
                reportError(0);
                break readFiles;
            }
            // The EF.COM tag list decides which groups are read: 0x61 for DG1, 0x6B for DG11, 0x6E
            // for DG14, 0x6F for DG15, 0x75 for DG2 and 0x63 for DG3, as paired in the code below.
            int[] tagList = comFile.getTagList();
            List<Integer> presentTags = new ArrayList<>();
            for (int i : tagList) {
                presentTags.add(i);
            }
            // Failures here are swallowed: the SOD then stays null, so hash checks are skipped and
            // no signing certificate is returned.
            try {
                // EF.SOD
                in = this.passportService.getInputStream(PassportService.EF_SOD);
                this.sod = (SODFile) LDSFileUtil.getLDSFile(PassportService.EF_SOD, in);
            } catch (Exception e) {
            }

            // Each group follows the same pattern: parse it, then open the file a second time to
            // hash its raw bytes, or record a null hash when parsing or rereading failed.
            if (dg1 == null) {
                long millisecond = System.currentTimeMillis();

                if (presentTags.contains(0x61)) {
                    try {
                        // EF.DG1
                        in = this.passportService.getInputStream(PassportService.EF_DG1);
                        // Keeps both the parsed DG1File, whose presence decides whether a hash is
                        // computed, and its MRZInfo, which feeds the result fields.
                        this.dg1 = ((this.dg1File = (DG1File) LDSFileUtil.getLDSFile(PassportService.EF_DG1, in)).getMRZInfo());
                    } catch (CardServiceException e) {
                        reportError(e.getSW());
                    } catch (IOException e) {
                        reportError(0);
                    }
                    if(dg1File != null) {
                        try {
                            in = this.passportService.getInputStream(PassportService.EF_DG1);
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

            // A reportError during DG1, even a failed parse, sets aborted and so skips this group
            // and every later !aborted section.
            if (!aborted && dg11 == null) {
                long millisecond = System.currentTimeMillis();
                if (presentTags.contains(0x6B)) {
                    try {
                        // EF.DG11
                        in = this.passportService.getInputStream(PassportService.EF_DG11);
                        dg11 = (DG11File) LDSFileUtil.getLDSFile(PassportService.EF_DG11, in);
                    } catch (IOException e) {
                        reportError(0);
                    } catch (CardServiceException e) {
                        reportError(e.getSW());
                    }
                    if(dg11 != null) {
                        try {
                            in = this.passportService.getInputStream(PassportService.EF_DG11);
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
                if (presentTags.contains(0x6E)) {
                    try {
                        // EF.DG14
                        in = this.passportService.getInputStream(PassportService.EF_DG14);
                        dg14 = (DG14File) LDSFileUtil.getLDSFile(PassportService.EF_DG14, in);
                    } catch (IOException e) {
                        this.reportError(0);
                    } catch (CardServiceException e) {
                        this.reportError(e.getSW());
                    }
                    if(dg14 != null) {
                        try {
                            in = this.passportService.getInputStream(PassportService.EF_DG14);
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
                // When DG14 lists several entries of a kind, the last one found wins. Chip
                // authentication runs only when both an info and a public-key info are present,
                // and its failure only clears eacSuccess.
                ChipAuthenticationInfo caInfo = null;
                ChipAuthenticationPublicKeyInfo caKey = null;
                Iterator it = dg14.getSecurityInfos().iterator();
                while (it.hasNext()) {
                    SecurityInfo info = (SecurityInfo) it.next();
                    if (info instanceof ChipAuthenticationInfo) {
                        caInfo = (ChipAuthenticationInfo) info;
                    } else if (info instanceof ChipAuthenticationPublicKeyInfo) {
                        caKey = (ChipAuthenticationPublicKeyInfo) info;
                    }
                }
                if (caInfo != null && caKey != null) {
                    try {
                        this.passportService.doEACCA(caInfo.getKeyId(), caInfo.getObjectIdentifier(), caKey.getObjectIdentifier(), caKey.getSubjectPublicKey());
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

            // DG15 is read after chip authentication, so when that step succeeds this read and
            // active authentication go through the session it sets up.
            if (!aborted && this.dg15 == null) {
                long millisecond = System.currentTimeMillis();
                if (presentTags.contains(0x6f)) {
                    try {
                        // EF.DG15
                        in = this.passportService.getInputStream(PassportService.EF_DG15);
                        this.dg15 = (DG15File) LDSFileUtil.getLDSFile(PassportService.EF_DG15, in);
                    } catch (IOException e) {
                        reportError(0);
                    } catch (CardServiceException e) {
                        reportError(e.getSW());
                    }
                    if(dg15 != null) {
                        try {
                            in = this.passportService.getInputStream(PassportService.EF_DG15);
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
                    // Defaults to SHA1 with RSA in ISO 9796-2 form; for EC keys the signature
                    // algorithm comes from the first ActiveAuthenticationInfo in DG14 and the
                    // digest is inferred from it.
                    PublicKey key = this.dg15.getPublicKey();
                    String keyAlgorithm = key.getAlgorithm();
                    String digestAlgorithm = "SHA1";
                    String signingAlgorithm = "SHA1WithRSA/ISO9796-2";
                    if ("EC".equals(keyAlgorithm) || "ECDSA".equals(keyAlgorithm)) {
                        List list = this.dg14.getActiveAuthenticationInfos();
                        if (list.size() < 1) {
                            this.activeAuthSuccess = false;
                        }
                        signingAlgorithm = ActiveAuthenticationInfo.lookupMnemonicByOID(((ActiveAuthenticationInfo) list.get(0)).getSignatureAlgorithmOID());
                        digestAlgorithm = Util.inferDigestAlgorithmFromSignatureAlgorithm(signingAlgorithm);
                    }
                    // An 8-byte random challenge is signed by the chip in doAA; activeAuthSuccess
                    // is set whenever doAA returns without throwing, and any exception here clears
                    // it.
                    byte[] challenge = new byte[8];
                    (new SecureRandom()).nextBytes(challenge);
                    this.passportService.doAA(key, digestAlgorithm, signingAlgorithm, challenge);
                    this.activeAuthSuccess = true;
                } catch (Exception e) {
                    this.activeAuthSuccess = false;
                }
            }
            else {
                this.activeAuthSuccess = false;
            }

            // Read failures for DG2 are reported with code 2, so the listener gets
            // NFC_IMAGE_ERROR; DG3 read failures are swallowed and only leave a null hash record.
            if (!aborted) {
                // 1. DG2 File
                if(dg2 == null && presentTags.contains(0x75)) {
                    try {
                        in = this.passportService.getInputStream(PassportService.EF_DG2);
                        this.dg2 = (DG2File) LDSFileUtil.getLDSFile(PassportService.EF_DG2, in);
                    } catch (CardServiceException e) {
                        reportError(2);
                    } catch (IOException e) {
                        reportError(2);
                    }
                    if(dg2 != null) {
                        try {
                            in = this.passportService.getInputStream(PassportService.EF_DG2);
                            verifyDataGroup(2, NfcPatterns.readBytes(in));
                        } catch (IOException | CardServiceException e) {
                            verifyDataGroup(2, null);
                        }
                    } else {
                        verifyDataGroup(2, null);
                    }
                }

                // 2. DG3 File
                if(dg3 == null && presentTags.contains(0x63)) {
                    try {
                        in = this.passportService.getInputStream(PassportService.EF_DG3);
                        this.dg3 = (DG3File) LDSFileUtil.getLDSFile(PassportService.EF_DG3, in);
                    } catch (CardServiceException e) {
                    }  catch (IOException e) {

                    }
                    if(dg3 != null) {
                        try {
                            in = this.passportService.getInputStream(PassportService.EF_DG3);
                            verifyDataGroup(3, NfcPatterns.readBytes(in));
                        } catch (IOException | CardServiceException e) {
                            verifyDataGroup(3, null);
                        }
                    } else {
                        verifyDataGroup(3, null);
                    }
                }

                HashMap<String, Object> additionalFields = new HashMap();

                // Face images from all FaceInfo entries are gathered into one list, and only the
                // first is decoded and sent.
                if (this.dg2 != null) {
                    byte[] image = null;

                    ArrayList imgs = new ArrayList();
                    for (FaceInfo fInfo : this.dg2.getFaceInfos()) {
                        imgs.addAll(fInfo.getFaceImageInfos());
                    }

                    if (!imgs.isEmpty()) {
                        FaceImageInfo jpeg2000Image = (FaceImageInfo) imgs.get(0);

                        Bitmap decodedImage = decodePhoto(new DataInputStream(jpeg2000Image.getImageInputStream()), jpeg2000Image.getMimeType());
                        if (decodedImage != null) {
                            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                            // Re-encodes the decoded image as PNG, where Android ignores the
                            // quality argument, and the bytes are then stored as Base64 under
                            // "cut_photo".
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
                        // A missing or undecodable face image marks the scan aborted and posts
                        // NFC_IMAGE_ERROR; because the !aborted check above has already passed,
                        // the result map is still built and returned.
                        this.aborted = true;
                        this.reportError(2);
                    }
                }

                if (this.dg3 != null) {

                    ArrayList imgs = new ArrayList();
                    for (FingerInfo fInfo : this.dg3.getFingerInfos()) {
                        imgs.addAll(fInfo.getFingerImageInfos());
                    }

                    byte[] image = null;

                    if (!imgs.isEmpty()) {
                        FingerImageInfo jpeg2000Image = (FingerImageInfo) imgs.get(0);

                        Bitmap decodedImage = decodePhoto(jpeg2000Image.getImageInputStream(), jpeg2000Image.getMimeType());

                        if (decodedImage != null) {
                            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                            decodedImage.compress(Bitmap.CompressFormat.PNG, 0, bOut);
                            String.format("Created PNG of size %dx%d", decodedImage.getWidth(), decodedImage.getHeight());
                            image = bOut.toByteArray();
                        } else {
                            image = null;
                        }
                    }


                    // Fingerprints are optional: when no image can be decoded, the key is simply
                    // left out and no error is reported.
                    if (image != null) {
                        additionalFields.put("fingerprints", Base64.encodeToString(image, Base64.DEFAULT));
                    }
                }

                // Builds the result in the order of requestedFields; a key is present only when
                // its data group was read and, for most keys, when the value is non-empty.
                HashMap<String, Object> fileList = new HashMap<String, Object>();
                Iterator<?> fieldIterator = this.requestedFields.iterator();
                while (fieldIterator.hasNext()) {
                    String key = (String) fieldIterator.next();
                    String value;
                    if (dg1 != null) {
                        if (key.equals("DG1_NAME")) {
                            fileList.put("DG1_NAME", TextUtils.join(" ", dg1.getSecondaryIdentifierComponents()));
                        } else if (key.equals("DG1_SURNAME")) {
                            fileList.put("DG1_SURNAME", dg1.getPrimaryIdentifier());
                        } else if (key.equals("DG1_DOC_TYPE")) {
                            fileList.put("DG1_DOC_TYPE", dg1.getDocumentCode());
                        } else if (key.equals("DG1_NATIONALITY")) {
                            fileList.put("DG1_NATIONALITY", dg1.getNationality());
                        } else if (key.equals("DG1_DOC_NUMBER")) {
                            fileList.put("DG1_DOC_NUMBER", dg1.getDocumentNumber());
                        } else if (key.equals("DG1_DOB")) {
                            fileList.put("DG1_DOB", formatDate(1, dg1.getDateOfBirth()));
                        } else if (key.equals("DG1_DOE")) {
                            fileList.put("DG1_DOE", formatDate(2, dg1.getDateOfExpiry()));
                        } else if (key.equals("DG1_ISSUER")) {
                            fileList.put("DG1_ISSUER", dg1.getIssuingState());
                        } else if (key.equals("DG1_SEX")) {
                            value = "";
                            // "female" is tested first because it also contains "male"; any other
                            // gender text gives an empty string.
                            String sex = dg1.getGender().toString().toLowerCase();
                            if (sex.contains("female")) {
                                value = "F";
                            } else if (sex.contains("male")) {
                                value = "M";
                            }
                            fileList.put("DG1_SEX", value);
                        } else if (key.equals("DG11_PERS_NUM")) {
                            // Although the key is named DG11_PERS_NUM, the value is the personal
                            // number from DG1's MRZ.
                            value = dg1.getPersonalNumber();
                            if (value != null && !value.isEmpty())
                                fileList.put("DG11_PERS_NUM", value);
                        } else if (key.equals("DG1_OPT_DATA")) {
                            // Joins both optional MRZ data fields with a space, then removes '-',
                            // turns '<' fillers into spaces, collapses repeated spaces and trims;
                            // "AB<<12" becomes "AB 12".
                            String optData = "";
                            if (dg1.getOptionalData1() != null) {
                                optData = dg1.getOptionalData1();
                            }
                            if (dg1.getOptionalData2() != null) {
                                optData += " " + dg1.getOptionalData2();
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
                            List lines = dg11.getPermanentAddress();
                            if (lines != null)
                                fileList.put("DG1_ADDR_LINE", lines.get(0));
                        } else if (key.equals("DG1_ADDR_CITY")) {
                            List lines = dg11.getPermanentAddress();
                            if (lines != null && lines.size() >= 2)
                                fileList.put("DG1_ADDR_CITY", lines.get(1));
                        } else if (key.equals("DG1_ADDR_REGION")) {
                            List lines = dg11.getPermanentAddress();
                            if (lines != null && lines.size() >= 3)
                                fileList.put("DG1_ADDR_REGION", lines.get(2));
                        } else if (key.equals("DG11_BIRTH_PLACE")) {
                            List places = dg11.getPlaceOfBirth();
                            if (places != null && !places.isEmpty()) {
                                fileList.put("DG11_BIRTH_PLACE", places.get(0));
                            }
                        } else if (key.equals("DG11_BIRTH_STATE")) {
                            List places = dg11.getPlaceOfBirth();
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
                // Image entries and the four "YES"/"NO" authentication flags are added after the
                // requested fields, so they replace any requested key with the same name.
                fileList.putAll(additionalFields);
                fileList.put("PACE_SUCCESS", paceSuccess ? "YES" : "NO");
                fileList.put("BAC_SUCCESS", bacSuccess ? "YES" : "NO");
                fileList.put("EAC_SUCCESS", this.eacSuccess ? "YES" : "NO");
                fileList.put("AA_SUCCESS", activeAuthSuccess ? "YES" : "NO");

                result = fileList;
            }
        }

        // The signing certificate and master-list check run even when reading failed, as long as
        // the SOD was parsed earlier.
        X509Certificate certificate = (this.sod != null) ? this.sod.getDocSigningCertificate() : null;

        boolean valid = false;
        // A missing or unreadable "masterList" asset leaves valid false.
        try (InputStream masterList = activity.getAssets().open("masterList")) {
            valid = verifyMasterList(masterList);
        } catch (IOException e) {
            e.getMessage();
        }

        closeConnections();
        // The second KeyPath argument is i1_2.INSTANCE only when the SOD has a signing certificate
        // and verifyMasterList succeeded, otherwise null.
        return new KeyPath(result, (certificate != null && valid) ? i1_2.INSTANCE : null, validationResults);
    }

    /**
     * Returns null on decode failure, on an unsupported MIME type, or when reset is not supported
     * by the stream, since the default InputStream.reset throws IOException.
     */
    public static Bitmap decodePhoto(InputStream inputStream, String mimeType) {
        try {
            inputStream.reset();
            Bitmap decodedBitmap;
            // The jpeg case has no break: when BitmapFactory gives null, the stream is rewound and
            // falls through to the JPEG 2000 decoder as a second attempt.
            switch (mimeType) {
                case "image/jpeg":
                    decodedBitmap = BitmapFactory.decodeStream(inputStream);
                    if (decodedBitmap != null) {
                        return decodedBitmap;
                    }

                    inputStream.reset();
                case "image/jp2":
                    decodedBitmap = imaging.Jpeg2000Decoder.decode(inputStream);
                    return decodedBitmap;

                default:
                    Log.w("d", "Encountered an unsupported mime type (" + mimeType + ") while reading DG7 file");
                    return null;
            }
        } catch (IOException | ICCProfileException | ColorSpaceException e) {
            return null;
        }
    }

    /**
     * Runs PACE when EF.CardAccess lists an ECDH PACE protocol, then reselects the applet through
     * the secure channel if PACE succeeded, or in plain form if it did not. Sets paceSuccess and
     * connectionLost for readCard.
     */
    public final void authenticatePace() {
        // Collect the ECDH PACE infos from EF.CardAccess
        this.paceInfos.clear();

        // A chip without EF.CardAccess throws here; the list then stays empty, PACE is skipped and
        // only the applet reselection runs.
        try {
            CardFileInputStream in = this.passportService.getInputStream(PassportService.EF_CARD_ACCESS);
            CardAccessFile is = new CardAccessFile(in);
            Collection<SecurityInfo> si = Collections.unmodifiableCollection(is.getSecurityInfos());

            si.size();

            Iterator iterator = si.iterator();

            while (iterator.hasNext()) {
                SecurityInfo securityInfo = (SecurityInfo) iterator.next();
                securityInfo.toString();
                if (securityInfo instanceof PACEInfo) {
                    PACEInfo secInfo = (PACEInfo) securityInfo;
                    // Only protocols whose OID name starts with "id-PACE-ECDH" are kept, so every
                    // other PACE variant is ignored.
                    if (secInfo.getProtocolOIDString().startsWith("id-PACE-ECDH")) {
                        securityInfo.toString();
                        this.paceInfos.add(secInfo);
                    }
                }
            }

            this.paceInfos.size();
        } catch (Exception e) {
            if (e instanceof CardServiceException) {
                this.connectionLost = this.passportService.isConnectionLost(e);
            }
        }

        int serviceResponse = this.paceInfos.size();
        if (!this.connectionLost) {
            if (serviceResponse > 0) {
                try {
                    if (serviceResponse > 1) {
                        Log.w("d", "Found more than 1 PACE Info fields.");
                    }
                    PACEKeySpec paceKey;
                    if (this.passwordType == 1) {
                        // The CAN is encoded as UTF-8 and sent as key type 2; if that encoding
                        // were refused, the platform-default bytes from the line above would be
                        // used.
                        byte[] canBytes = this.canNumber.getBytes();
                        try {
                            canBytes = this.canNumber.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            Logger.getLogger("org.jmrtd").log(Level.WARNING, "Exception", e);
                        }
                        // key type 2: CAN
                        paceKey = new PACEKeySpec(canBytes, (byte) 2);
                    } else {

                        // For the MRZ key, the underscore-cleaned fields are passed through BACKey
                        // and hashed with SHA-1 into a key seed sent as key type 1.
                        this.documentNumber = this.documentNumber.replace("_", "0");
                        this.dateOfBirth = this.dateOfBirth.replace("_", "0");
                        this.dateOfExpiry = this.dateOfExpiry.replace("_", "0");
                        BACKey mrz = new BACKey(this.documentNumber, this.dateOfBirth, this.dateOfExpiry);
                        byte[] seed = Util.computeKeySeed(mrz.getDocumentNumber(), mrz.getDateOfBirth(), mrz.getDateOfExpiry(), "SHA-1", false);
                        // key type 1: MRZ
                        paceKey = new PACEKeySpec(seed, (byte) 1);
                    }

                    // The first ECDH entry and its standard domain-parameter id define the curve;
                    // any further entries only cause the warning logged above.
                    PACEInfo si = (PACEInfo) this.paceInfos.get(0);
                    si.toString();
                    BigInteger param = si.getParameterId();
                    AlgorithmParameterSpec spec = PACEInfo.toParameterSpec(param);
                    this.passportService.doPACE(paceKey, si.getObjectIdentifier(), spec, param);
                    this.paceSuccess = true;
                    String.format("PACE authentication successful with key #%d", 0);
                } catch (GeneralSecurityException e) {
                } catch (net.sf.scuba.smartcards.CardServiceException e) {
                    // Retries once with the CAN: passwordType is set to 1 before the recursive
                    // call, so the retry cannot loop. The return skips this frame's applet
                    // reselection, since the retry has already done it.
                    if ((accessType == 1 || accessType == 2 || accessType == 4) && passwordType == 2) {
                        if (!canNumber.equalsIgnoreCase("")) {
                            passwordType = 1;
                            this.authenticatePace();

                            return;
                        }
                    } else {
                        this.connectionLost = this.passportService.isConnectionLost(e);
                    }
                }
            }

            // Reselection runs whether or not PACE was attempted; if it fails with a lost
            // connection, readCard stops.
            if (!this.connectionLost) {
                try {
                    // Re-select the ICAO applet, through the secure channel if PACE succeeded
                    this.passportService.sendSelectApplet(this.paceSuccess);
                } catch (CardServiceException e) {
                    this.connectionLost = this.passportService.isConnectionLost(e);
                }
            }

        }
    }

    /**
     * Every call sets aborted, even for -2, which only clears the intent and posts nothing. Other
     * codes are mapped to an NfcErrorType for the listener.
     */
    public final void reportError(int error) {
        this.aborted = true;
        switch (error) {
            case -2:
                this.intent = null;
                return;
            case 2:
                listener.postResult(NfcErrorType.NFC_IMAGE_ERROR);
                return;
            case 3:
                listener.postResult(NfcErrorType.NFC_FINGERPRINT_ERROR);
                return;
            // These decimal codes are the status words 0x6300, 0x6700 and 0x6985, so the 0x6700
            // sent by readCard after failed authentication lands here.
            case 25344:
            case 26368:
            case 27013:
                listener.postResult(NfcErrorType.NFC_PINS_ERROR);
                return;
            default:
                listener.postResult(NfcErrorType.NFC_CONNECTION_ERROR);
                return;
        }
    }

    /**
     * Turns a YYMMDD string into "DD MM YYYY"; the input must have at least six characters and
     * numeric year digits, or substring or parseInt throws.
     */
    public static String formatDate(int type, String date) {
        String year = date.substring(0, 2);
        String month = date.substring(2, 4);
        String day = date.substring(4, 6);
        int shortYear = Integer.parseInt(year);
        Calendar calendar = Calendar.getInstance();
        // Field 1 of Calendar is YEAR, so this is the current year minus 2000.
        int shortCurrentYear = calendar.get(1) - 2000;
        // Only birth dates (type 1) can get "19": a year above the current two-digit year, such as
        // 85 against 24, gets "19", while expiry dates and all other years get "20".
        if (type == 1 && shortYear > shortCurrentYear) {
            year = LayoutUtils.concatenate("19", year);
        } else {
            year = LayoutUtils.concatenate("20", year);
        }
        return day + " " + month + " " + year;
    }

    /**
     * Adds a DataGroupMatch that pairs the hash stored in the SOD for this group number with a
     * hash computed over the raw bytes in data. Nothing is recorded when the SOD is null.
     */
    public final void verifyDataGroup(int number, byte[] data) {
        if(this.sod != null) {

            byte[] calculatedHash = null;
            // A null data, an unknown digest OID or any digest failure leaves calculatedHash null,
            // so the match is recorded with a missing computed hash.
            if(data != null) {
                try {
                    //Parse hashing algorithm from security object
                    LDSSecurityObject ldsSecText = LDSSecurityObject.getInstance(ASN1Sequence.getInstance(sod.getEContent()));

                    String alg = null;
                    try {
                        String algName = ldsSecText.getDigestAlgorithmIdentifier().getAlgorithm().getId();
                        // The digest algorithm is taken from the SOD itself, so the computed hash
                        // uses the same algorithm as the stored one.
                        alg = SignedDataUtil.lookupMnemonicByOID(algName);
                    } catch (NoSuchAlgorithmException e) {
                        Logger.getLogger("org.jmrtd").log(Level.WARNING, "Exception", e);
                    }

                    //create hash from data
                    MessageDigest md = MessageDigest.getInstance(alg);
                    // Hashes the full encoded file bytes, which is why callers open each group a
                    // second time instead of re-encoding the parsed object.
                    calculatedHash = md.digest(data);
                } catch (Exception e) {
                    calculatedHash = null;
                }
            }

            try {
                LDSSecurityObject ldsSecText = LDSSecurityObject.getInstance(ASN1Sequence.getInstance(sod.getEContent()));
                DataGroupHash[] dataGroupHash = ldsSecText.getDatagroupHash();
                // Maps each data group number listed in the SOD to its stored hash; a group
                // missing from the SOD gives a null storedHash.
                TreeMap<Integer, byte[]> dgCalculatedHashes = new TreeMap<Integer, byte[]>();

                for (DataGroupHash dgHash : dataGroupHash) {
                    int dgNumber = dgHash.getDataGroupNumber();
                    byte[] hash = dgHash.getDataGroupHashValue().getOctets();
                    dgCalculatedHashes.put(dgNumber, hash);
                }
                byte[] storedHash = dgCalculatedHashes.get(number);
                DataGroupMatch match = new DataGroupMatch(number, storedHash, calculatedHash);
                validationResults.add(match);
                String.format("DG%d validation %s", number, match.getMatches() ? "correct" : "error");
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Returns true only when every step passes: the master list is loaded into a keystore, each
     * document-signing certificate is within its validity period, the certificate path validates
     * against that store, and the SOD signature verifies over its eContent. Any exception,
     * including a null SOD, returns false.
     */
    public final boolean verifyMasterList(InputStream fin) {
        try {
            ASN1InputStream asn1In = new ASN1InputStream(fin);
            KeyStore certStore = null;
            certStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty in-memory keystore that serves as the PKIX
            // trust-anchor set.
            certStore.load(null, null);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            ASN1Primitive asn1;
            // Each top-level object must be a two-element sequence whose second element is a set
            // of X.509 certificates; any other shape throws and the method returns false.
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
                    // Aliases are the certificate's index within its set.
                    certStore.setCertificateEntry(String.valueOf(i), c);
                }
            }

            List<X509Certificate> docCerts = sod.getDocSigningCertificates();
            for (X509Certificate cert : docCerts) {
                cert.checkValidity();
            }

            CertPath cp = cf.generateCertPath(docCerts);
            PKIXParameters pp = new PKIXParameters(certStore);
            // Revocation checking is off, so no CRL or OCSP lookup is needed; only the chain to a
            // master-list anchor is checked.
            pp.setRevocationEnabled(false);

            CertPathValidator cpv = CertPathValidator.getInstance(CertPathValidator.getDefaultType());
            cpv.validate(cp, pp);

            Signature s;
            // Verifies with the document-signing certificate's public key using its own signature
            // algorithm name, checked against the encrypted digest the SOD carries.
            s = Signature.getInstance(this.sod.getDocSigningCertificate().getSigAlgName());
            s.initVerify(this.sod.getDocSigningCertificate());
            s.update(this.sod.getEContent());

            byte[] encryptedDigest = this.sod.getEncryptedDigest();
            return s.verify(encryptedDigest);
        } catch (Exception e) {
            String msg = e.getMessage();
            return false;
        }
    }

    /**
     * Closes the passport service, then the card service, then the IsoDep link; a failure on the
     * last step is reported as a connection error, which also sets aborted.
     */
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
