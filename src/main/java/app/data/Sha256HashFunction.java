/*
 * SHA-256 hash function that keeps one MessageDigest as a prototype and returns a DigestHasher
 * with its own digest from each newHasher call. The constructor checks once whether the prototype
 * can be cloned; newHasher clones it when possible and otherwise asks MessageDigest for a new
 * instance by algorithm name.
 */
package app.data;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256HashFunction extends HashFunctionBase implements Serializable {
    public final MessageDigest digest;
    public final int digestLength;
    public final boolean supportsClone;
    public final String toString;

    public Sha256HashFunction() {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
        this.digest = messageDigest;
        this.digestLength = messageDigest.getDigestLength();
        this.toString = "Hashing.sha256()";
        boolean z = false;
        try {
            messageDigest.clone();
            z = true;
        } catch (CloneNotSupportedException unused) {
        }
        this.supportsClone = z;
    }

    public final DigestHasher newHasher() {
        if (this.supportsClone) {
            try {
                return new DigestHasher((MessageDigest) this.digest.clone(), this.digestLength);
            } catch (CloneNotSupportedException unused) {
            }
        }
        try {
            return new DigestHasher(MessageDigest.getInstance(this.digest.getAlgorithm()), this.digestLength);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final String toString() {
        return this.toString;
    }
}
