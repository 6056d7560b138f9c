#!/usr/bin/env python3
"""Writes excluded-sources.txt anew: the largest set of src/main/java files that kotlinc and javac compile
together. It starts from every file and, run after run of tools/compile-all.sh, sets aside each file with an
error, until both compilers pass. Files listed in keep-out.txt (duplicates whose twin is built) stay out."""
import os, re, subprocess, sys
os.environ.setdefault('ALL_DIR', 'target/all-fit')
A = os.environ['ALL_DIR']; os.makedirs(A, exist_ok=True)
out = set(l.split()[0] for l in open('keep-out.txt') if l.strip() and not l.startswith('#')) if os.path.exists('keep-out.txt') else set()
ex = os.path.abspath(A + '/excludes.txt'); os.environ['EXCLUDES'] = ex
pre = A + '/src/'
def bad(log, ext):
    fs = set()
    for l in open(log, errors='replace'):
        m = re.match(r'^(?:\S*?' + re.escape(pre) + r')?(\S+?\.' + ext + r'):\d+', l)
        if m and 'error' in l: fs.add(m.group(1).split(pre)[-1])
    if os.path.exists(A + '/crashed.log'):
        fs |= {l.split(pre)[-1].strip() for l in open(A + '/crashed.log')}
    return {f for f in fs if os.path.exists('src/main/java/' + f)}
while True:
    open(ex, 'w').write('\n'.join(sorted(out)) + '\n')
    subprocess.run(['tools/compile-all.sh', 'kotlin'], check=True)
    k = bad(A + '/kotlin.log', 'kt') - out
    if k: out |= k; print('kotlin out +%d' % len(k), flush=True); continue
    if 'error:' in open(A + '/kotlin.log').read(): sys.exit('kotlinc fails on no file: ' + A + '/kotlin.log')
    subprocess.run(['tools/compile-all.sh', 'java'], check=True)
    j = bad(A + '/javac.log', 'java') - out
    if not j: break
    out |= j; print('java out +%d' % len(j), flush=True)
open('excluded-sources.txt', 'w').write('\n'.join(sorted(out)).replace('$', '?') + '\n')  # Ant reads $$ as $
print('%d files out' % len(out))
