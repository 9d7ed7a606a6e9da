/*
 * Runs files through AES in CTR mode with a key and IV held as constants. Encryption writes a
 * sibling ".part" file and renames it over the original. Decryption writes a copy with the same
 * name into a directory the caller picks. Both paths stream through crypt, which reports success
 * as a boolean and logs any exception.
 */
package com.tornevo.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * Encrypts downloaded files in place (AES), so that only the app opens them, and makes decrypted
 * copies to open.
 */
public class FileEnDecryptManager {

    private static final FileEnDecryptManager instance = new FileEnDecryptManager();
    private static final SecretKeySpec KEY = new SecretKeySpec("com.tornevo.core".getBytes(StandardCharsets.UTF_8), "AES");
    private static final IvParameterSpec IV = new IvParameterSpec(new byte[16]);

    public static FileEnDecryptManager getInstance() {
        return instance;
    }

    public void doEncrypt(String filePath) {
        File file = new File(filePath);
        File encrypted = new File(filePath + ".part");
        // The original is replaced only when crypt succeeds; on failure the original is left
        // untouched and the .part file stays on disk.
        if (crypt(Cipher.ENCRYPT_MODE, file, encrypted)) {
            encrypted.renameTo(file);
        }
    }

    /** A decrypted copy of the file in dir. */
    public File doDecrypt(String filePath, File dir) {
        File decrypted = new File(dir, new File(filePath).getName());
        // Decryption uses the same key and IV as encryption, which CTR needs in order to reverse
        // it.
        crypt(Cipher.DECRYPT_MODE, new File(filePath), decrypted);
        return decrypted;
    }

    private boolean crypt(int mode, File from, File to) {
        try {
            // With CTR and no padding the output is exactly as long as the input, so a 10,000-byte
            // file stays 10,000 bytes.
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, KEY, IV);
            // Try-with-resources closes both streams even when a read or write throws, but the
            // output file may be left partly written.
            try (InputStream in = new CipherInputStream(new FileInputStream(from), cipher); OutputStream out = new FileOutputStream(to)) {
                byte[] buffer = new byte[8192];
                // CipherInputStream applies the cipher as it reads; the loop copies 8 KiB chunks
                // until read returns -1 at the end of the stream.
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (GeneralSecurityException | IOException e) {
            Timber.e(e);
            return false;
        }
    }
}
